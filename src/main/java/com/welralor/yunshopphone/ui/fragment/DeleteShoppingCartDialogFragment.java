/*
 * Asks the user to confirm a delete and passes the confirm button's clicks to the listener given
 * to show(). Cancel only closes the dialog.
 */
package com.welralor.yunshopphone.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.welralor.yunshopphone.R;

public class DeleteShoppingCartDialogFragment extends BaseDialogFragment {
    /**
     * Handed to the confirm button when onOptimize builds the dialog, so it has to be set by then.
     */
    private DialogInterface.OnClickListener mOnClickListener;

    @Override
    protected boolean onOptimize(AlertDialog.Builder builder) {
        builder.setMessage(R.string.message_delete_confirm)
                .setPositiveButton(R.string.button_confirm, mOnClickListener)
                .setNegativeButton(R.string.button_cancel, null);
        return true;
    }

    @Override
    protected View onCreateDialogContent(ViewGroup parent) {
        return null;
    }

    public void show(FragmentManager manager, DialogInterface.OnClickListener listener) {
        super.show(manager, "DeleteConfirm");
        mOnClickListener = listener;
    }
}
