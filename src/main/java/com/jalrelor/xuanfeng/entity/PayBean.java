/*
 * Gson bean of one purchasable package: the annotated fields come from the JSON keys sn through
 * default, while the three unannotated fields hold per-row screen state, and only setters change
 * it after parsing.
 */
package com.jalrelor.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;
import com.jalrelor.xuanfeng.base.BaseBean;

/**
 * A package: prices are whole-number strings; the selection, first-row and coupon fields are set by the app.
 */
public class PayBean extends BaseBean {

    @SerializedName("sn")
    private String sn;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;
    @SerializedName("price")
    private String price;
    @SerializedName("pay_price")
    private String payPrice;
    @SerializedName("coupon_num")
    private String couponNum;
    @SerializedName("activity_coupon")
    private String activityCoupon;
    /**
     * The Java field is prefixed because default is a reserved word; the JSON key stays default.
     */
    @SerializedName("default")
    private String mDefault;

    /**
     * Which package is picked, whether it is the first row, and the coupon applied to it.
     */
    private boolean select;
    private boolean first;
    private CouponBean couponBean;

    public String getSn() {
        return sn;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public String getCouponNum() {
        return couponNum;
    }

    public String getActivityCoupon() {
        return activityCoupon;
    }

    public String getmDefault() {
        return mDefault;
    }

    /**
     * The only server field with a setter, so the app can change which package counts as the
     * default.
     */
    public void setmDefault(String mDefault) {
        this.mDefault = mDefault;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isSelect() {
        return select;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public CouponBean getCouponBean() {
        return couponBean;
    }

    /**
     * Passing null leaves the package with no coupon.
     */
    public void setCouponBean(CouponBean couponBean) {
        this.couponBean = couponBean;
    }
}
