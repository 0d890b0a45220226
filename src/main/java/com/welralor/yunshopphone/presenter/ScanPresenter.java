/*
 * Presenter for the scan view with only the base setup.
 */
package com.welralor.yunshopphone.presenter;

import com.welralor.yunshopphone.view.ScanView;

public class ScanPresenter extends Presenter<ScanView> {

    public ScanPresenter(ScanView view) {
        super(view);
    }

}
