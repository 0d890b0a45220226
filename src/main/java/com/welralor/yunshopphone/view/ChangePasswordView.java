package com.welralor.yunshopphone.view;

import com.welralor.yunshopphone.presenter.ChangePasswordPresenter;

/**
 * 重置密码 View
 */
public interface ChangePasswordView extends PresenterView<ChangePasswordPresenter> {
    /**
     * 重置密码成功回调，退出当前界面
     */
    void close();

    /**
     * 验证码发送成功，开启倒计时
     */
    void startCountdown();
}
