package com.welralor.yunshopphone.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.welralor.yunshopphone.presenter.Presenter;
import com.welralor.yunshopphone.view.PresenterView;

/**
 * Base for dialogs that own a presenter. The presenter is created in onCreate, before
 * onCreateDialog builds the content, so the content hooks can use getPresenter.
 */
public abstract class PresenterDialogFragment<P extends Presenter> extends BaseDialogFragment implements PresenterView<P> {

    private P mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null presenter fails fast.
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
        // mTaskErrorHandler is inherited from BaseDialogFragment.
        mTaskErrorHandler.onError(e);
    }
}
