/*
 * Shows a success message that can't be dismissed, then finishes the host activity 2000 ms after
 * the fragment's activity is created. The delay is posted on the content view with this fragment
 * as the Runnable, and run() does the finish.
 */
package com.welralor.yunshopphone.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welralor.yunshopphone.R;

public class DebtCheckoutSuccessDialogFragment extends BaseDialogFragment implements Runnable {

    private View mContent;

    @Override
    protected View onCreateDialogContent(ViewGroup parent) {
        mContent = LayoutInflater.from(getContext()).inflate(R.layout.dialog_debt_checkout_success, parent, false);
        return mContent;
    }

    @Override
    protected void onDialogCreated(Dialog dialog) {
        // Neither an outside tap nor the back key closes the dialog, so the timed finish is the
        // only way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mContent comes from onCreateDialogContent and must exist by now. Posting on that view
        // lets onDestroyView remove the pending finish.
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
