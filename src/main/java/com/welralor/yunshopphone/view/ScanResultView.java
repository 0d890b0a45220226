/*
 * Marker contract that binds a scan result screen to ScanResultPresenter.
 */
package com.welralor.yunshopphone.view;

import com.welralor.yunshopphone.presenter.ScanResultPresenter;

public interface ScanResultView extends PresenterView<ScanResultPresenter> {
}
