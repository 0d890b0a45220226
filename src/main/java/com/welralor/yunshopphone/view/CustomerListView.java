/*
 * Marker contract that only ties a customer list screen to its presenter type.
 */
package com.welralor.yunshopphone.view;

import com.welralor.yunshopphone.presenter.CustomerListPresenter;

public interface CustomerListView extends PresenterView<CustomerListPresenter> {
}
