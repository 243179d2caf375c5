package com.jalrelor.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;
import com.jalrelor.xuanfeng.base.BaseBean;

import java.util.List;

/**
 * One page of the gift parcel list; an empty or missing list is the end.
 */
public class ParcelListBean extends BaseBean {

    @SerializedName("data")
    private List<ParcelBean> data;

    /**
     * Null when the page has no data field; treat null like an empty list, as the end.
     */
    public List<ParcelBean> getData() {
        return data;
    }
}
