/*
 * Holds one record that Gson decodes: two sn identifiers, a name, a bind_pack value, money kept as
 * text, an int status and end time, and a separate display string for the end time. The accessors
 * store and return values unchanged.
 */
package com.jalrelor.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;
import com.jalrelor.xuanfeng.base.BaseBean;

public class CouponBean extends BaseBean {
    @SerializedName("sn")
    private String sn;

    @SerializedName("pack_sn")
    private String packSn;

    @SerializedName("name")
    private String name;
    /**
     * status and end_time are ints, so Gson must find numbers there. A non-numeric value makes the
     * parse fail, and an absent key leaves 0.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("bind_pack")
    private String bindPack;

    @SerializedName("money")
    private String money;

    @SerializedName("end_time")
    private int endTime;

    /**
     * end_time_show arrives separately from end_time, and nothing here derives one from the other.
     */
    @SerializedName("end_time_show")
    private String endTimeShow;

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBindPack() {
        return bindPack;
    }

    public void setBindPack(String bindPack) {
        this.bindPack = bindPack;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public String getEndTimeShow() {
        return endTimeShow;
    }

    public void setEndTimeShow(String endTimeShow) {
        this.endTimeShow = endTimeShow;
    }

    public String getPackSn() {
        return packSn;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setPackSn(String packSn) {
        this.packSn = packSn;
    }
}
