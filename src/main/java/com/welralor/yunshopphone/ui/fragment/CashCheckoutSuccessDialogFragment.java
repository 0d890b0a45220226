/*
 * Shows a checkout success dialog that cannot be dismissed and that closes the host activity two
 * seconds after the activity is created. The content view is kept so that the delayed finish can
 * be posted on it and removed again when the view goes away.
 */
package com.welralor.yunshopphone.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welralor.yunshopphone.R;

public class CashCheckoutSuccessDialogFragment extends BaseDialogFragment implements Runnable {

    private android.view.View mContent;

    @Override
    protected android.view.View onCreateDialogContent(ViewGroup root) {
        // Runs inside onCreateDialog, which comes before onActivityCreated, so mContent is set by
        // the time the finish is posted.
        mContent = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_cash_checkout_success, root, false);
        return mContent;
    }

    @Override
    protected void onDialogCreated(Dialog dialog) {
        // Back and outside touches are both blocked, so only the timed finish ends the screen.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // After 2000 ms, run finishes the activity, not just the dialog.
        mContent.postDelayed(this, 2000);
    }

    /**
     * A pending finish is removed with the view, while the dialog is still attached; a recreated
     * dialog posts its own.
     */
    @Override
    public void onDestroyView() {
        mContent.removeCallbacks(this);
        super.onDestroyView();
    }

    @Override
    public void run() {
        getActivity().finish();
    }
}
