/*
 * Receives BuyFragment's pay result through the PayCallback interface. Both outcomes dismiss
 * loading and end by clearing payPresenter's callback. Success posts a WxPayEvent carrying the
 * order id on the default EventBus, while failure opens the pay-failed dialog, whose retry action
 * calls tvToPayClick again with mTvToPay.
 */
package com.jalrelor.xuanfeng.module.main.fragment;

import com.blankj.utilcode.util.LogUtils;
import com.jalrelor.xuanfeng.entity.WxPayEvent;
import com.jalrelor.xuanfeng.module.pay.manager.PayCallback;
import com.jalrelor.xuanfeng.navigation.Navigator;

import org.greenrobot.eventbus.EventBus;

class BuyFragmentWxPayCallback implements PayCallback {
    final BuyFragment fragment;

    BuyFragmentWxPayCallback(BuyFragment buyFragment) {
        this.fragment = buyFragment;
    }

    @Override // com.jalrelor.xuanfeng.module.pay.manager.PayCallback
    public void onSuccess(String orderId) {
        this.fragment.dismissLoading();
        EventBus.getDefault().post(new WxPayEvent(orderId));
        this.fragment.payPresenter.setCallback(null);
    }

    @Override // com.jalrelor.xuanfeng.module.pay.manager.PayCallback
    public void onFailure() {
        this.fragment.dismissLoading();
        Navigator.showPayFailedDialog(this.fragment.getActivity(), () -> retryPayment());
        LogUtils.e("支付失败");
        this.fragment.payPresenter.setCallback(null);
    }

    private void retryPayment() {
        // The retry calls the pay handler directly, bypassing the debounced click listener.
        this.fragment.tvToPayClick(this.fragment.mTvToPay);
    }
}
