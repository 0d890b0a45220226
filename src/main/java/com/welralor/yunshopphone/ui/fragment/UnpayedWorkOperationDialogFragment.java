/*
 * A list dialog of actions for one unpaid work item, where each row opens a screen for that item's
 * id. show stores the item before the dialog appears. onSaveInstanceState keeps only the id, so
 * that a recreated dialog can still act.
 */
package com.welralor.yunshopphone.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.network.response.WorkResponse;
import com.welralor.yunshopphone.ui.activity.CashActivity;
import com.welralor.yunshopphone.ui.activity.DebtActivity;

public class UnpayedWorkOperationDialogFragment extends BaseDialogFragment implements DialogInterface.OnClickListener {

    private static final String STATE_WORK_ID = "workId";
    private WorkResponse mWorkResponse;

    /**
     * A dialog that the system recreates (after a rotation, say) gets its work back from here: its
     * id, which is all onClick reads.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mWorkResponse = new WorkResponse();
            mWorkResponse.id = savedInstanceState.getLong(STATE_WORK_ID);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // show must have run first, since this reads mWorkResponse.id.
        outState.putLong(STATE_WORK_ID, mWorkResponse.id);
    }

    @Override
    protected View onCreateDialogContent(ViewGroup parent) {
        // There is no custom content, because the rows come from the item array set in onOptimize.
        return null;
    }

    @Override
    protected boolean onOptimize(AlertDialog.Builder builder) {
        // This dialog also handles the row taps through onClick. The position of the tapped row is
        // passed as which.
        builder.setItems(R.array.unpayed_work_operation, this);
        return true;
    }

    public void show(FragmentManager manager, WorkResponse workResponse) {
        // The item is stored before the dialog is shown, so it is ready when the rows are tapped
        // or the state is saved.
        mWorkResponse = workResponse;
        super.show(manager, "WorkOperation");
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Row 0 opens cash and row 1 opens debt. Any other index does nothing.
        switch (which) {
            case 0:
                startActivity(CashActivity.createIntent(getActivity(), mWorkResponse.id));
                break;
            case 1:
                startActivity(DebtActivity.createIntent(getActivity(), mWorkResponse.id));
                break;
        }
    }
}
