package com.welralor.yunshopphone.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.welralor.yunshopphone.presenter.Presenter;
import com.welralor.yunshopphone.view.PresenterView;

/**
 * Base for content fragments that own a presenter. The presenter is created in onCreate, so it is
 * null until then.
 */
public abstract class PresenterFragment<P extends Presenter> extends BaseFragment implements PresenterView<P> {

    private P mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is attached here, so the presenter can reach the activity. A null
        // presenter fails fast.
        mPresenter = onCreatePresenter();
        if (null == mPresenter) {
            throw new IllegalStateException("You must create a instance of Presenter");
        }
    }

    protected abstract P onCreatePresenter();

    @Override
    public final P getPresenter() {
        return mPresenter;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // mTaskErrorHandler is inherited from BaseFragment.
        mTaskErrorHandler.onError(e);
    }
}
