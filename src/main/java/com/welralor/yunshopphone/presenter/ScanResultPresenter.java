/*
 * Presenter for the scan result view with nothing beyond the base setup.
 */
package com.welralor.yunshopphone.presenter;

import com.welralor.yunshopphone.view.ScanResultView;

public class ScanResultPresenter extends Presenter<ScanResultView> {

    public ScanResultPresenter(ScanResultView view) {
        super(view);
    }

}
