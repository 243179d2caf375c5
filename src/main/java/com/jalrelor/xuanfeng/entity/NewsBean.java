/*
 * Gson bean of one message, with its title, text and creation time read from the JSON keys
 * create_time, title and text.
 */
package com.jalrelor.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;
import com.jalrelor.xuanfeng.base.BaseBean;

/**
 * One message of the message list; createTime is in seconds.
 */
public class NewsBean extends BaseBean {

    /**
     * Kept as the raw string from the server; turning it into a date is left to the caller.
     */
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("title")
    private String title;
    @SerializedName("text")
    private String text;

    public String getCreateTime() {
        return createTime;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
