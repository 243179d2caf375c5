package com.jalrelor.xuanfeng.entity;

/**
 * Posted on EventBus once a payment has gone through, with its order.
 */
public class WxPayEvent {

    /**
     * The paid order, so a subscriber can tell whether the payment is its own.
     */
    private final String orderId;

    public WxPayEvent(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
