/*
 * Builds the dialog for each of its subclasses as an AlertDialog, and passes toast and exit
 * requests to an injected shared view. On attach it asks the application for an activity-scoped
 * component built around the host activity, and that component injects the fields. onCreateDialog
 * is final and fixes the order of the hooks. onOptimize may set up the builder itself. Otherwise a
 * base layout is inflated, the subclass content is added to it, and onDialogContentCreated
 * follows. onDialogCreated runs last, on the built dialog, in both cases.
 */
package com.welralor.yunshopphone.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.app.YunShopApplication;
import com.welralor.yunshopphone.inject.module.UserInterfaceModule;
import com.welralor.yunshopphone.view.View;

import javax.inject.Inject;

import me.evvedor.toolkit.task.TaskErrorHandler;

public abstract class BaseDialogFragment extends DialogFragment implements View {

    @Inject View mSharedView;
    @Inject TaskErrorHandler mTaskErrorHandler;

    @Override
    public void onAttach(Context context) {
        // Injection runs after super.onAttach, so getActivity() already returns the host that the
        // UserInterfaceModule is built around.
        super.onAttach(context);
        ((YunShopApplication) context.getApplicationContext())
                .getApplicationComponents()
                .createActivityComponents(new UserInterfaceModule(getActivity()))
                .inject(this);
    }

    @NonNull @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // A true return skips the base layout and the content hooks, and the builder is used as
        // the subclass left it.
        if (!onOptimize(builder)) {
            // Inflated without a parent, which is why the subclass content has to be added to root
            // by hand below.
            ViewGroup root = (ViewGroup) inflater.inflate(R.layout.dialog_base, null, false);
            builder.setView(root);

            // Subclasses get root only for layout parameters and should inflate with attachToRoot
            // false; adding a view that already has a parent would throw.
            android.view.View content = onCreateDialogContent(root);
            root.addView(content);

            onDialogContentCreated(content);
        }
        Dialog dialog = builder.create();
        onDialogCreated(dialog);
        return dialog;
    }

    /**
     * The default false keeps the base-layout path.
     */
    protected boolean onOptimize(AlertDialog.Builder builder) {
        return false;
    }

    protected abstract android.view.View onCreateDialogContent(ViewGroup root);

    protected void onDialogContentCreated(android.view.View view) {
    }

    protected void onDialogCreated(Dialog dialog) {
    }

    @Override
    public void showToast(CharSequence message) {
        mSharedView.showToast(message);
    }

    @Override
    public void showToast(int message) {
        mSharedView.showToast(message);
    }

    @Override
    public void exit() {
        // Finishes the whole host activity, not just this dialog.
        getActivity().finish();
    }
}
