/*
 * Asks the user what to do when a scan gives no result: the positive button opens
 * ScanResultActivity with no result and finishes the host, while the negative button only
 * dismisses.
 */
package com.welralor.yunshopphone.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.ui.activity.ScanResultActivity;

public class NoScanResultDialogFragment extends BaseDialogFragment implements DialogInterface.OnClickListener {

    @Override
    protected boolean onOptimize(AlertDialog.Builder builder) {
        builder.setMessage(R.string.message_no_scan_result)
                .setPositiveButton(R.string.button_hao, this)
                .setNegativeButton(R.string.button_bu, null);
        return true;
    }

    @Override
    protected View onCreateDialogContent(ViewGroup parent) {
        return null;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = ScanResultActivity.createIntent(getActivity(), null);
        // With this flag, the result of the new activity goes to the activity that started the
        // current one, which stays valid after the finish below.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        getActivity().startActivity(intent);
        getActivity().finish();
    }
}
