package com.jalrelor.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;
import com.jalrelor.xuanfeng.base.BaseBean;

/**
 * A created order: the pay data handed to the pay SDK.
 */
public class PayQMBean extends BaseBean {

    @SerializedName("data")
    private String data;

    public String getData() {
        return data;
    }
}
