package com.jalrelor.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;
import com.jalrelor.xuanfeng.base.BaseBean;

import java.util.List;

/**
 * One page of the coupon list; an empty or missing list is the end.
 */
public class CouponListBean extends BaseBean {

    @SerializedName("data")
    private List<CouponBean> data;

    public List<CouponBean> getData() {
        // This returns null when the key is missing, so callers must handle null as well as an
        // empty list.
        return data;
    }
}
