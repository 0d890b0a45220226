package com.welralor.yunshopphone.view;

import com.welralor.yunshopphone.presenter.SignInPresenter;

/**
 * 登录 View
 */
public interface SignInView extends PresenterView<SignInPresenter> {
    /**
     * 跳转到主页
     */
    void navigateToHome();


}
