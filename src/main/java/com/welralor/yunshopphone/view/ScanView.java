/*
 * Marker contract that binds a scan screen to ScanPresenter.
 */
package com.welralor.yunshopphone.view;

import com.welralor.yunshopphone.presenter.ScanPresenter;

public interface ScanView extends PresenterView<ScanPresenter> {
}
