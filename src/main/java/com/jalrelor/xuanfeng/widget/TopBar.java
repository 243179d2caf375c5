package com.jalrelor.xuanfeng.widget;

import android.view.View;

/**
 * 定制传统的标题栏Bar需要实现的方法
 */
public interface TopBar {
    /**
     * 设置标题
     *
     * @param title 要显示的标题文字
     */
    void setTitle(int title);

    /**
     * 设置右侧按钮的点击监听
     * @param listener 点击监听器
     */
    void setRightClickListener(View.OnClickListener listener);

    /**
     * 设置右侧按钮的长按监听
     * @param listener 长按监听器
     */
    void setRightLongClickListener(View.OnLongClickListener listener);

    /**
     * 隐藏右侧按钮
     */
    void hideRight();

    /**
     * 显示右侧按钮
     */
    void showRight();


}
