/*
 * Gson bean of the WeChat popup settings; every field, the flags included, is a string, so flag
 * checks compare against "1" rather than a number.
 */
package com.jalrelor.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;
import com.jalrelor.xuanfeng.base.BaseBean;

/**
 * WeChat account popup: its image, title, text and button with the button's target; is_closed "1"
 * shows the close button, is_show "1" the image.
 */
public class WechatSubscriptiBean extends BaseBean {
    @SerializedName("img_url")
    private String imgUrl;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("btn")
    private String btn;
    /**
     * Like the other flags a string; a missing key gives null, not "0".
     */
    @SerializedName("is_active")
    private String isActive;
    @SerializedName("jump_url")
    private String jumpUrl;
    @SerializedName("is_closed")
    private String isClosed;
    /**
     * Read from is_closed_text.
     */
    @SerializedName("is_closed_text")
    private String isClosedText;
    @SerializedName("is_show")
    private String isShow;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getBtn() {
        return btn;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getIsClosed() {
        return isClosed;
    }

    public String getIsClosedText() {
        return isClosedText;
    }

    public String getIsShow() {
        return isShow;
    }
}
