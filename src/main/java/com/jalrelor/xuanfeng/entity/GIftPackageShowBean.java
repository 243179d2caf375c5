package com.jalrelor.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;
import com.jalrelor.xuanfeng.base.BaseBean;

/**
 * Whether a gift package is shown after a payment (1 = show).
 */
public class GIftPackageShowBean extends BaseBean {

    @SerializedName("show")
    private int show;

    public int getShow() {
        return show;
    }
}
