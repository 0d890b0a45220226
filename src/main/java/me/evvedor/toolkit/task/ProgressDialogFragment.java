/*
 * Shows an indeterminate progress dialog while a task runs. Callers open it with the
 * three-argument show so that a back-key cancel reaches their OnCancelListener. The listener lives
 * only in a field. If the fragment is recreated, the field starts out null and a cancel calls no
 * listener.
 */
package me.evvedor.toolkit.task;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * 任务进行中显示的进度对话框. Cancelling it (back key) calls the listener given to
 * {@link #show(FragmentManager, String, OnCancelListener)}.
 */
public class ProgressDialogFragment extends DialogFragment {

    private OnCancelListener mOnCancelListener;

    public void show(FragmentManager manager, String tag, OnCancelListener listener) {
        mOnCancelListener = listener;
        show(manager, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setIndeterminate(true);
        dialog.setMessage("请稍候…");
        // Only touches outside the dialog are ignored. Back still cancels it and triggers onCancel
        // below.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mOnCancelListener != null) {
            mOnCancelListener.onCancel();
        }
    }

    /**
     * 进度对话框被取消时调用的监听器
     */
    public interface OnCancelListener {
        void onCancel();
    }
}
