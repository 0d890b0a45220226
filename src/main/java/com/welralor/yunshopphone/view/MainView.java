/*
 * Marker contract that binds a main screen to MainPresenter.
 */
package com.welralor.yunshopphone.view;

import com.welralor.yunshopphone.presenter.MainPresenter;

public interface MainView extends PresenterView<MainPresenter> {
}
