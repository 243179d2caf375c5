/*
 * Carries one price from the pay_price key as an unparsed String; getPayPrice returns null when
 * the key is absent.
 */
package com.jalrelor.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;
import com.jalrelor.xuanfeng.base.BaseBean;

public class PakPriceBean extends BaseBean {
    @SerializedName("pay_price")
    private String payPrice;

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

}
