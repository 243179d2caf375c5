package com.jalrelor.xuanfeng.module.pay.listener;

/**
 * The result of a payment that a web page's script asked for.
 */
public interface PayResultListener {

    /**
     * Gets the id of the paid order.
     */
    void onPaySuccess(String orderId);

    /**
     * No reason is passed, so every failure looks the same.
     */
    void onPayFailed();
}
