/*
 * Gson bean of one purchase record: order id, amount paid, creation time as sent in
 * create_time_show, pay status and pay type.
 */
package com.jalrelor.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;
import com.jalrelor.xuanfeng.base.BaseBean;

/**
 * One order of the purchase records; payStatus 1 is unpaid, 3 paid.
 */
public class PayRecordBean extends BaseBean {

    @SerializedName("order_id")
    private String orderId;
    @SerializedName("true_money")
    private String trueMoney;
    @SerializedName("create_time_show")
    private String createTimeShow;
    /**
     * A primitive int, so a missing key reads as 0, which is neither of the two known states.
     */
    @SerializedName("pay_status")
    private int payStatus;
    @SerializedName("pay_type")
    private String payType;

    public String getOrderId() {
        return orderId;
    }

    public String getTrueMoney() {
        return trueMoney;
    }

    public String getCreateTimeShow() {
        return createTimeShow;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getPayType() {
        return payType;
    }
}
