package com.welralor.yunshopphone.view;

import android.support.v4.app.FragmentActivity;

/**
 * 所有 View 的基础 View 类
 */
public interface View {
    /**
     * 展示 Toast 消息
     */
    void showToast(CharSequence message);

    /**
     * 展示 Toast 消息
     */
    void showToast(int message);

    /**
     * 退出
     */
    void exit();

    /**
     * 获取 Activity
     */
    FragmentActivity getActivity();
}
