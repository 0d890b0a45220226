/*
 * Offers two actions on one debt work entry, in the order of R.array.debt_work_operation. Position
 * 0 opens the cash screen and position 1 opens the work detail screen, both with the stored work
 * id. show() stores the id before the dialog is shown, and the id is kept in the saved state so a
 * recreated dialog opens the same entry.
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
import com.welralor.yunshopphone.ui.activity.WorkDetailActivity;

public class DebtWorkOperationDialogFragment extends BaseDialogFragment implements DialogInterface.OnClickListener {

    private static final String STATE_WORK_ID = "workId";
    /**
     * Stays 0 until show() or a restored state sets it.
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
        // Paired with onCreate's restore under the same key.
        outState.putLong(STATE_WORK_ID, mWorkId);
    }

    @Override
    protected boolean onOptimize(AlertDialog.Builder builder) {
        builder.setItems(R.array.debt_work_operation, this);
        return true;
    }

    @Override
    protected View onCreateDialogContent(ViewGroup parent) {
        return null;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Positions other than 0 and 1 do nothing.
        switch (which) {
            case 0:
                startActivity(CashActivity.createIntent(getContext(), mWorkId));
                break;

            case 1:
                startActivity(WorkDetailActivity.createIntent(getContext(), mWorkId));
                break;
        }
    }

    public void show(FragmentManager manager, long workId) {
        mWorkId = workId;
        super.show(manager, "debt");
    }
}
