/*
 * Base for the presenters: it holds the view and a SharedComponents instance that the
 * application's components fill. Subclasses then use it for service, database and filter access.
 */
package com.welralor.yunshopphone.presenter;

import com.welralor.yunshopphone.app.YunShopApplication;
import com.welralor.yunshopphone.inject.SharedComponents;
import com.welralor.yunshopphone.view.View;

public abstract class Presenter<V extends View> {

    private V mView;
    protected SharedComponents mSharedComponents;

    /**
     * The view is stored first because injection reaches the application through it. Its
     * activity's application must be a YunShopApplication, or the cast fails.
     */
    public Presenter(V view) {
        mSharedComponents = new SharedComponents();
        mView = view;
        ((YunShopApplication)mView.getActivity().getApplication())
                .getApplicationComponents().inject(mSharedComponents);
    }

    protected V getView() {
        return mView;
    }
}
