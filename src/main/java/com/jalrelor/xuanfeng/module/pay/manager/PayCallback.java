package com.jalrelor.xuanfeng.module.pay.manager;

/**
 * The result of a payment: the paid order, or a failure.
 */
public interface PayCallback {

    /**
     * Gets the id of the paid order.
     */
    void onSuccess(String orderId);

    /**
     * Carries no reason for the failure.
     */
    void onFailure();
}
