package com.welralor.yunshopphone.view;

import com.welralor.yunshopphone.presenter.CardPresenter;

/**
 * 会员卡列表 View
 */
public interface CardView extends PresenterView<CardPresenter> {
}
