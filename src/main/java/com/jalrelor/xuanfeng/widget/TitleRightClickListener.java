/*
 * Forwards clicks to the CommonTopBar's titleRightListener, looked up at click time, and writes a
 * debug log line first; with no listener set the click is ignored and nothing is logged.
 */
package com.jalrelor.xuanfeng.widget;

import android.util.Log;
import android.view.View;

/**
 * 标题右侧点击监听
 */
class TitleRightClickListener implements View.OnClickListener {

    final CommonTopBar topBar;

    TitleRightClickListener(final CommonTopBar bar) {
        this.topBar = bar;
    }

    @Override
    public void onClick(View v) {
        if (topBar.titleRightListener != null) {
            Log.d("TAG", "mTitleBarRightListener.onClickTitleRightListener ");

            topBar.titleRightListener.onClick(v);
        }
    }
}
