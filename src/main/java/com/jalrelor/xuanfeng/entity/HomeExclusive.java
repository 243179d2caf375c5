/*
 * Holds one block that Gson decodes: title and subtitle, four line-data strings, closing settings,
 * a size, and a nested ShareWebBean under wx_share. HomeInitBean uses this same type for two
 * different keys, so a change to these fields affects how both are parsed. The accessors store and
 * return values unchanged.
 */
package com.jalrelor.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeExclusive implements Serializable {

    @SerializedName("title")
    private String title;
    @SerializedName("sub_title")
    private String subTitle;

    @SerializedName("is_close")
    private String isClose;
    /**
     * is_close, is_close_time and auto_close_time are all kept as text, and nothing here parses
     * them or relates one to another.
     */
    @SerializedName("is_close_time")
    private String isCloseTime;
    @SerializedName("auto_close_time")
    private String autoCloseTime;

    /**
     * Each lineN_data field maps to its own key rather than to an array, so adding a fifth line
     * means adding a new field, key and accessor pair.
     */
    @SerializedName("line1_data")
    private String line1Data;

    @SerializedName("line2_data")
    private String line2Data;

    @SerializedName("line4_data")
    private String line4Data;

    @SerializedName("line3_data")
    private String line3Data;

    /**
     * width and height are strings, as in HomeAd, and need parsing before any numeric use.
     */
    @SerializedName("width")
    private String width;
    @SerializedName("height")
    private String height;

    /**
     * Gson decodes the wx_share object into ShareWebBean, and a missing key leaves this field
     * null.
     */
    @SerializedName("wx_share")
    private ShareWebBean wxShare;

    public ShareWebBean getWxShare() {
        return wxShare;
    }

    public void setWxShare(ShareWebBean wxShare) {
        this.wxShare = wxShare;
    }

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

    public String getAutoCloseTime() {
        return autoCloseTime;
    }

    public void setAutoCloseTime(String autoCloseTime) {
        this.autoCloseTime = autoCloseTime;
    }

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
