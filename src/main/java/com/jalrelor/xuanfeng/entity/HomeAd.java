/*
 * Holds one ad slot that Gson decodes, with size, type, image and jump fields, all kept as
 * Strings. HomeInitBean is made up partly of three such slots. Unlike the other accessors,
 * getIsClose turns the is_close value into a boolean when it is read, while setIsClose and
 * toString still use the raw text.
 */
package com.jalrelor.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeAd implements Serializable {
    /**
     * height and width are text, so any numeric use needs parsing by the caller, and nothing here
     * checks them.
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

    /**
     * Gson creates this class through its implicit no-argument constructor, so the initializer
     * runs and the field is not null when is_active is absent from the response.
     */
    @SerializedName("is_active")
    private String isActive="";

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    // true only when the server sent the literal "false"
    public boolean getIsClose() {
        // Calling equals on the literal accepts a null field and is case-sensitive, so null,
        // "False" and "true" all give false.
        if ("false".equals(isClose)){
            return true;
        }else{
            return false;
        }
    }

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
