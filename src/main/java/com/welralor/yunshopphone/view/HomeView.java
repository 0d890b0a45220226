/*
 * Marker contract that binds a home screen to HomePresenter.
 */
package com.welralor.yunshopphone.view;

import com.welralor.yunshopphone.presenter.HomePresenter;

public interface HomeView extends PresenterView<HomePresenter> {
}
