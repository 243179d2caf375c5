/*
 * Gson wrapper of the package list, read from the JSON key list.
 */
package com.jalrelor.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;
import com.jalrelor.xuanfeng.base.BaseBean;

/**
 * The package list.
 */
public class PayListBean extends BaseBean {

    @SerializedName("list")
    private List<PayBean> mPayList;

    /**
     * Returns a new empty list when list is missing, so callers can iterate without a null check.
     */
    public List<PayBean> getmPayList() {
        return mPayList == null ? new ArrayList<>() : mPayList;
    }
}
