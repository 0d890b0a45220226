/*
 * Base for screen fragments. It injects its services from an activity-scoped component when
 * attached, and keeps one root view across view recreations. It passes toasts and exit to the
 * injected shared view. onCreateView is final, and subclasses supply their layout through
 * onCreateRootView.
 */
package com.welralor.yunshopphone.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welralor.yunshopphone.app.YunShopApplication;
import com.welralor.yunshopphone.database.DatabaseAccessor;
import com.welralor.yunshopphone.inject.module.UserInterfaceModule;
import com.welralor.yunshopphone.view.View;

import javax.inject.Inject;

import me.evvedor.toolkit.task.TaskErrorHandler;

public abstract class BaseFragment extends Fragment implements View {

    @Inject TaskErrorHandler mTaskErrorHandler;
    @Inject DatabaseAccessor mDatabaseAccessor;
    @Inject View mSharedView;
    /**
     * A single divider decoration that subclasses add to their lists.
     */
    @Inject RecyclerView.ItemDecoration mListDivider;
    /**
     * Survives onDestroyView and is handed back on the next onCreateView.
     */
    private android.view.View mRoot;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((YunShopApplication) activity.getApplicationContext())
                .getApplicationComponents()
                .createActivityComponents(new UserInterfaceModule(getActivity()))
                .inject(this);
    }

    @Nullable
    @Override
    public final android.view.View onCreateView(LayoutInflater inflater,
                                                ViewGroup container,
                                                Bundle savedInstanceState) {
        // Only the first call inflates, and later calls return the same view. Subclass
        // onViewCreated can therefore run again on a view it already set up, and it must tolerate
        // the repeat.
        if (mRoot == null) {
            mRoot = onCreateRootView(inflater, container, savedInstanceState);
        }
        return mRoot;
    }

    protected abstract android.view.View onCreateRootView(LayoutInflater inflater,
                                                          ViewGroup container,
                                                          Bundle savedInstanceState);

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
        // Ends the host activity rather than just removing this fragment.
        getActivity().finish();
    }
}
