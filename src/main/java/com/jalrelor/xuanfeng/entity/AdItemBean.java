/*
 * Gson bean of one ad slot, read from the JSON keys ad_type, title and ad_info.
 */
package com.jalrelor.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;
import com.jalrelor.xuanfeng.base.BaseBean;

/**
 * One ad slot: its type, title and entries.
 */
public class AdItemBean extends BaseBean {

    @SerializedName("ad_type")
    private String adType;
    @SerializedName("title")
    private String title;
    @SerializedName("ad_info")
    private List<AdBannerBean> adInfo;

    public String getAdType() {
        return adType;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Never returns null: a missing ad_info gives a new empty list on each call, so adding to that
     * list does not change the bean.
     */
    public List<AdBannerBean> getAdInfo() {
        return adInfo == null ? new ArrayList<>() : adInfo;
    }
}
