/*
 * Describes a block from JSON: a nested ShareWebBean under wx_share, size and close-timing values,
 * a title, a subtitle and four text lines. All values are Strings returned unparsed by plain
 * getters, so each may be null when its key is absent. Unlike HomeAd, is_close is exposed as the
 * raw string, with no boolean conversion.
 */
package com.rendavan.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable, so Java serialization of an instance also writes wxShare, whose type
 * must then be serializable too.
 */
public class HomeExclusive implements Serializable {

    public ShareWebBean getWxShare() {
        return wxShare;
    }

    public void setWxShare(ShareWebBean wxShare) {
        this.wxShare = wxShare;
    }

    @SerializedName("wx_share")
    private ShareWebBean wxShare;

    /**
     * width and height are Strings here, as in HomeAd, and must be parsed before use as sizes.
     */
    @SerializedName("width")
    private String width;
    @SerializedName("height")
    private String height;

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getIsClose() {
        return isClose;
    }

    public void setIsClose(String isClose) {
        this.isClose = isClose;
    }

    public String getIsCloseTime() {
        return isCloseTime;
    }

    public void setIsCloseTime(String isCloseTime) {
        this.isCloseTime = isCloseTime;
    }

    @SerializedName("is_close")
    private String isClose;

    public String getAutoCloseTime() {
        return autoCloseTime;
    }

    public void setAutoCloseTime(String autoCloseTime) {
        this.autoCloseTime = autoCloseTime;
    }

    /**
     * Both time values are Strings, so a caller must parse them before using them as numbers.
     */
    @SerializedName("is_close_time")
    private String isCloseTime;
    @SerializedName("auto_close_time")
    private String autoCloseTime;

    public String getLine2Data() {
        return line2Data;
    }

    public void setLine2Data(String line2Data) {
        this.line2Data = line2Data;
    }

    public String getLine1Data() {
        return line1Data;
    }

    public void setLine1Data(String line1Data) {
        this.line1Data = line1Data;
    }

    @SerializedName("sub_title")
    private String subTitle;
    @SerializedName("title")
    private String title;
    /**
     * The four line fields are independent strings, each with its own getter; nothing here joins
     * or orders them.
     */
    @SerializedName("line1_data")
    private String line1Data;
    @SerializedName("line2_data")
    private String line2Data;
    @SerializedName("line3_data")
    private String line3Data;
    @SerializedName("line4_data")
    private String line4Data;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getLine4Data() {
        return line4Data;
    }

    public void setLine4Data(String line4Data) {
        this.line4Data = line4Data;
    }

    public String getLine3Data() {
        return line3Data;
    }

    public void setLine3Data(String line3Data) {
        this.line3Data = line3Data;
    }
}
