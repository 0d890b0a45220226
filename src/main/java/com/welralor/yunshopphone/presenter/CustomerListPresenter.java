/*
 * Attaches a CustomerListView to the Presenter base; it adds no methods of its own.
 */
package com.welralor.yunshopphone.presenter;

import com.welralor.yunshopphone.view.CustomerListView;

public class CustomerListPresenter extends Presenter<CustomerListView> {

    public CustomerListPresenter(CustomerListView view) {
        super(view);
    }

}
