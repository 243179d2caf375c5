/*
 * Click handler for the WeChat web fragment's back button: it steps back in the web view history
 * when it can, otherwise it calls the fragment's own goBack.
 */
package com.jalrelor.xuanfeng.module.web;

import android.view.View;

class WxWebBackClickListener implements View.OnClickListener {

    final WxWebFragment fragment;

    WxWebBackClickListener(WxWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.mWvUrl != null && fragment.mWvUrl.canGoBack()) {
            fragment.mWvUrl.goBack();
        } else {
            fragment.goBack();
        }
    }
}
