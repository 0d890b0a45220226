/*
 * Confirms signing out: the positive button removes the stored account, opens the sign-in screen
 * and finishes the host activity, while the negative button only dismisses the dialog.
 */
package com.welralor.yunshopphone.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.ui.activity.SignInActivity;

import me.evvedor.toolkit.util.AccountUtils;

public class ExistConfirmDialog extends BaseDialogFragment implements DialogInterface.OnClickListener {

    @Override
    protected boolean onOptimize(AlertDialog.Builder builder) {
        builder.setMessage(R.string.message_exist_confirm)
                .setPositiveButton(R.string.button_confirm, this)
                .setNegativeButton(R.string.button_cancel, null);
        return true;
    }

    @Override
    protected View onCreateDialogContent(ViewGroup parent) {
        return null;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AccountUtils.removeAccount(getContext());
        startActivity(SignInActivity.createIntent(getContext()));
        // Finishing the host keeps Back from returning to a screen that belonged to the removed
        // account.
        getActivity().finish();
    }
}
