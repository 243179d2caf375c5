package com.jalrelor.xuanfeng.entity;

import com.jalrelor.xuanfeng.base.BaseBean;

/**
 * The web pay page of an order: its address and the order it pays.
 */
public class WebEntity extends BaseBean {

    /**
     * Both final and set only in the constructor; there are no setters.
     */
    private final String url;
    private final String orderId;

    public WebEntity(String url, String orderId) {
        this.url = url;
        this.orderId = orderId;
    }

    public String getUrl() {
        return url;
    }

    public String getOrderId() {
        return orderId;
    }
}
