/*
 * Base activity that implements View by forwarding toasts to an injected shared View and finishing
 * itself on exit; onCreate builds an activity-level component around this activity and fills the
 * three injected fields, so subclasses must call super.onCreate before using them.
 */
package com.welralor.yunshopphone.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.welralor.yunshopphone.app.YunShopApplication;
import com.welralor.yunshopphone.inject.module.UserInterfaceModule;
import com.welralor.yunshopphone.view.View;

import javax.inject.Inject;

import me.evvedor.toolkit.task.TaskErrorHandler;

/**
 * Activity基类
 *
 */
public abstract class BaseActivity extends AppCompatActivity implements View {

    @Inject
    RecyclerView.ItemDecoration mListDivider;

    @Inject
    View mSharedView;

    @Inject
    TaskErrorHandler mTaskErrorHandler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Casts to YunShopApplication, so any other Application class throws ClassCastException
        // here.
        YunShopApplication application = (YunShopApplication) getApplication();
        application.getApplicationComponents()
                .createActivityComponents(new UserInterfaceModule(this)).inject(this);
    }

    @Override
    public void showToast(CharSequence message) {
        // Fails with NullPointerException if called before onCreate has injected mSharedView.
        mSharedView.showToast(message);
    }

    @Override
    public void showToast(int messageRes) {
        mSharedView.showToast(messageRes);
    }

    @Override
    public void exit() {
        finish();

    }
}
