/*
 * Gson wrapper of one page of messages under the JSON key data.
 */
package com.jalrelor.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;
import com.jalrelor.xuanfeng.base.BaseBean;

import java.util.List;

/**
 * One page of the message list.
 */
public class NewsList extends BaseBean {

    @SerializedName("data")
    private List<NewsBean> data;

    /**
     * Returns null when the reply has no data key; no empty list is put in its place.
     */
    public List<NewsBean> getData() {
        return data;
    }
}
