/*
 * Receives payment results for the share fragment, clears its loading indicator, and reports the
 * outcome to the page through the page's pay_success script function.
 */
package com.jalrelor.xuanfeng.module.web;

import com.blankj.utilcode.util.LogUtils;
import com.jalrelor.xuanfeng.entity.WxPayEvent;
import com.jalrelor.xuanfeng.module.pay.listener.PayResultListener;

import org.greenrobot.eventbus.EventBus;

class WebSharePayListener implements PayResultListener {

    final WebNewShareFragment fragment;

    WebSharePayListener(WebNewShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPaySuccess(String orderId) {
        fragment.hideLoading();

        // Success is also posted on the default event bus with the order id, so other subscribers
        // hear of it.
        EventBus.getDefault().post(new WxPayEvent(orderId));
        fragment.mWebView.loadUrl("javascript:pay_success('" + orderId + "','1')");
    }

    @Override
    public void onPayFailed() {
        fragment.hideLoading();
        LogUtils.e("支付失败");
        // Failure calls the same script with an empty order id and status 0, while success passes
        // the id and 1.
        fragment.mWebView.loadUrl("javascript:pay_success('','0')");
    }

}
