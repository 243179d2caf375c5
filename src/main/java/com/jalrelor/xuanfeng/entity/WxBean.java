package com.jalrelor.xuanfeng.entity;

import com.jalrelor.xuanfeng.base.BaseBean;

/**
 * A WeChat payment of a created order: the order and the address of its web pay page.
 */
public class WxBean extends BaseBean {

    /**
     * Both final and set once in the constructor, so each payment needs a new object.
     */
    private final String orderId;
    private final String payUrl;

    public WxBean(String orderId, String payUrl) {
        this.orderId = orderId;
        this.payUrl = payUrl;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayUrl() {
        return payUrl;
    }
}
