/*
 * Presenter for the home view that adds nothing beyond the base setup.
 */
package com.welralor.yunshopphone.presenter;

import com.welralor.yunshopphone.view.HomeView;

public class HomePresenter extends Presenter<HomeView> {

    public HomePresenter(HomeView view) {
        super(view);
    }

}
