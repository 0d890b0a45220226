/*
 * Presenter fragment base that adds one abstract hook, onTabReselected, which every subclass must
 * implement.
 */
package com.welralor.yunshopphone.ui.fragment;

import com.welralor.yunshopphone.presenter.Presenter;

public abstract class TabFragment<P extends Presenter> extends PresenterFragment<P>{

    public abstract void onTabReselected();
}
