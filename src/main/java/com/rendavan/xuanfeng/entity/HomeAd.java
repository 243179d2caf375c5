/*
 * Describes one ad entry from JSON, with every value, sizes included, kept as a String. Most
 * getters return the raw field and may return null. isActive starts as an empty string, which
 * stays when is_active is missing, because Gson builds the object through the no-arg constructor
 * and so runs the field initializer. is_close has no plain getter; getIsClose turns it into a
 * boolean.
 */
package com.rendavan.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeAd implements Serializable {

    @SerializedName("is_active")
    private String isActive = "";

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    // true only when is_close holds the string "false"
    public boolean getIsClose() {
        // Putting the literal first keeps a null isClose from throwing; "true", "False" and null
        // all give false.
        return "false".equals(isClose);
    }

    /**
     * height and width are strings, so a caller must parse them before using them as sizes.
     */
    @SerializedName("height")
    private String height;
    @SerializedName("width")
    private String width;
    @SerializedName("ad_type")
    private String adType;
    @SerializedName("is_close")
    private String isClose;
    @SerializedName("img_url")
    private String imgUrl;
    @SerializedName("jump_url")
    private String jumpUrl;
    @SerializedName("jump_title")
    private String jumpTitle;

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setIsClose(String isClose) {
        this.isClose = isClose;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getJumpTitle() {
        return jumpTitle;
    }

    public void setJumpTitle(String jumpTitle) {
        this.jumpTitle = jumpTitle;
    }

    @Override
    public String toString() {
        // Lists every field except isActive.
        return "HomeAd{" +
                "height='" + height + '\'' +
                ", width='" + width + '\'' +
                ", adType='" + adType + '\'' +
                ", isClose='" + isClose + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", jumpTitle='" + jumpTitle + '\'' +
                '}';
    }
}
