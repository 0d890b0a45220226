/*
 * A list dialog of actions for one work item, identified by its id. The rows and what each index
 * does both depend on the account's is_payment_ability user data. show stores the id first, and
 * onSaveInstanceState keeps it so a recreated dialog still works. onClick reads the same flag
 * again, so the index it receives lines up with the array that was shown.
 */
package com.welralor.yunshopphone.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.ui.activity.CashActivity;
import com.welralor.yunshopphone.ui.activity.CreateOrderActivity;
import com.welralor.yunshopphone.ui.activity.DebtActivity;
import com.welralor.yunshopphone.ui.activity.WorkDetailActivity;

import me.evvedor.toolkit.util.AccountUtils;

/**
 * 根据收银权限显示不同的操作项
 */
public class WorkOperationDialogFragment extends BaseDialogFragment implements DialogInterface.OnClickListener {

    private static final String STATE_WORK_ID = "workId";
    /**
     * Set by show() before the dialog appears, and kept in the saved state; every item uses it.
     */
    private long mWorkId;

    /**
     * A dialog that the system recreates (after a rotation, say) gets its work id back from here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mWorkId = savedInstanceState.getLong(STATE_WORK_ID);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the id is saved, which is enough for every row.
        outState.putLong(STATE_WORK_ID, mWorkId);
    }


    @Override
    protected boolean onOptimize(AlertDialog.Builder builder) {
        // Boolean.valueOf is true only for the text "true", ignoring case. A missing value or any
        // other text gives the list without checkout.
        builder.setItems(Boolean.valueOf(AccountUtils.getUserData(getContext(), AccountUtils.getAccount(getContext()), "is_payment_ability"))
                ? R.array.work_operation_with_checkout : R.array.work_operation, this);
        return true;
    }

    @Override
    protected View onCreateDialogContent(ViewGroup parent) {
        // There is no custom content, because the rows come from the item array set in onOptimize.
        return null;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The flag is read again here rather than stored, so it must give the same answer as in
        // onOptimize for the indexes to match their rows.
        boolean hasCheckout = Boolean.valueOf(AccountUtils.getUserData(getContext(), AccountUtils.getAccount(getContext()), "is_payment_ability"));
        switch (which) {
            case 0:
                // With checkout, index 0 opens cash and index 1 opens debt. Without it, the same
                // indexes open create-order and the work detail.
                if (hasCheckout) {
                    startActivity(CashActivity.createIntent(getContext(), mWorkId));
                } else {
                    startActivity(CreateOrderActivity.createIntentFromWorkId(getContext(), mWorkId));
                }
                break;
            case 1:
                if (hasCheckout) {
                    startActivity(DebtActivity.createIntent(getContext(), mWorkId));
                } else {
                    startActivity(WorkDetailActivity.createIntent(getContext(), mWorkId));
                }
                break;
            // Indexes 2 and 3 always open create-order and the work detail, whatever the flag
            // says.
            case 2:
                startActivity(CreateOrderActivity.createIntentFromWorkId(getContext(), mWorkId));
                break;
            case 3:
                startActivity(WorkDetailActivity.createIntent(getContext(), mWorkId));
                break;
        }
    }

    public void show(FragmentManager manager, long workId) {
        // The id is set before showing, so the rows and the saved state have it from the start.
        mWorkId = workId;
        super.show(manager, "WorkOperation");
    }

}
