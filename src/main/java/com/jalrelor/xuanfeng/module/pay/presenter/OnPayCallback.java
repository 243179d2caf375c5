package com.jalrelor.xuanfeng.module.pay.presenter;

/**
 * Told when a created order goes to its pay way: Alipay with the order string, or WeChat.
 */
public interface OnPayCallback<T> {

    /**
     * orderInfo is the order string handed to Alipay.
     */
    void payByAlipay(String orderInfo);

    /**
     * T is the WeChat order data; PayPresenter uses WxBean.
     */
    void payByWeChat(T wxBean);
}
