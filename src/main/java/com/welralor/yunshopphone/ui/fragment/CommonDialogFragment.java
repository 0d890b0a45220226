/*
 * Shows a one-list menu for marking an item as common or un-marking it, and reports the click to a
 * listener. The mode and the listener both arrive through show. The mode picks the item array and
 * which callback fires.
 */
package com.welralor.yunshopphone.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.welralor.yunshopphone.R;

public class CommonDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    private boolean mIsSet;
    private OnCommonListener mOnCommonListener;

    @NonNull @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getContext())
                .setItems(mIsSet ? R.array.set_common : R.array.cancel_common, this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any item fires the callback, and which is not read, so every row in the list leads to
        // the same call.
        if (mOnCommonListener != null) {
            if (mIsSet) {
                mOnCommonListener.onSetCommon();
            }
            else {
                mOnCommonListener.onCancelCommon();
            }
        }
    }

    public void show(FragmentManager fm, boolean isSet, OnCommonListener onCommonListener) {
        // show only commits a transaction, and onCreateDialog runs after it. The mode and listener
        // set right after super.show are therefore in place when the list is built.
        super.show(fm, "Common");
        mIsSet = isSet;
        mOnCommonListener = onCommonListener;
    }

    public interface OnCommonListener {

        void onSetCommon();

        void onCancelCommon();
    }
}
