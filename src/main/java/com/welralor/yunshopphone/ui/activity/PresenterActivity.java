/*
 * Base activity that asks its subclass for a presenter in onCreate, exposes it through
 * getPresenter, turns on up navigation, and sends errors to mTaskErrorHandler after printing their
 * stack trace.
 */
package com.welralor.yunshopphone.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;

import com.welralor.yunshopphone.presenter.Presenter;
import com.welralor.yunshopphone.view.PresenterView;

public abstract class PresenterActivity<P extends Presenter> extends BaseActivity implements PresenterView<P> {

    private P mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs before the subclass's onCreate body continues, so subclasses can call
        // getPresenter right after super.onCreate. A null presenter fails at once.
        mPresenter = onCreatePresenter();
        if (null == mPresenter) {
            throw new IllegalStateException("You must create a instance of Presenter");
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    protected abstract P onCreatePresenter();

    @Override
    public final P getPresenter() {
        return mPresenter;
    }

    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        mTaskErrorHandler.onError(e);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home button finishes the activity, and the event is still passed on to super.
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
