package com.jalrelor.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;
import com.jalrelor.xuanfeng.base.BaseBean;

/**
 * A created order: the pay data handed to the pay SDK, and its id.
 */
public class PayQMBean extends BaseBean {

    /**
     * Kept as the raw string the server sent; it is handed to the pay SDK unchanged.
     */
    @SerializedName("data")
    private String data;
    @SerializedName("order_id")
    private String orderId;

    public String getData() {
        return data;
    }

    public String getOrderId() {
        return orderId;
    }
}
