/*
 * Handles the reply to a payment request made from the WeChat web fragment: success shows a toast,
 * posts the order id on the event bus and closes the host activity, while an error is passed to
 * the shared pay error handling with the fragment's activity.
 */
package com.jalrelor.xuanfeng.module.web;

import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.entity.WxPayEvent;
import com.jalrelor.xuanfeng.navigation.Navigator;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.error.ApiError;
import com.jalrelor.xuanfeng.net.model.BaseResponse;
import com.jalrelor.xuanfeng.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付接口请求回调
 */
class WxPayCallback extends ApiCallback<BaseResponse<Void>> {

    final WxWebFragment fragment;

    WxPayCallback(WxWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse<Void> response) {
        ToastUtils.showSuccess(fragment.getString(R.string.toast_payment_success));

        // The order id is read from the fragment's orderInfo, so that must be set before the reply
        // arrives.
        EventBus.getDefault().post(new WxPayEvent(fragment.orderInfo.getOrderId()));
        fragment.getActivity().finish();
    }

    @Override
    public void onError(ApiError error) {
        Navigator.handlePayError(fragment.getActivity());
    }
}
