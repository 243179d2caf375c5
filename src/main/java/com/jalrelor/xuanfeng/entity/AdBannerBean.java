/*
 * Holds one banner entry that Gson decodes, with each field bound to a snake_case JSON key through
 * @SerializedName, and exposes plain getters and setters that do no checks or conversion.
 * AdNewsBean uses it as its middle section. Every value is kept as a String, including the
 * is_active, is_close and btn_show flags, so any test of those flags happens in the calling code.
 */
package com.jalrelor.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;
import com.jalrelor.xuanfeng.base.BaseBean;

public class AdBannerBean extends BaseBean {

    @SerializedName("code")
    private String code;
    @SerializedName("is_active")
    private String isActive;
    @SerializedName("is_close")
    private String isClose;
    @SerializedName("img_url")
    private String imgUrl;
    @SerializedName("jump_url")
    private String jumpUrl;
    @SerializedName("jump_title")
    private String jumpTitle;
    @SerializedName("btn_show")
    private String btnShow;
    @SerializedName("btn_name")
    private String btnName;
    @SerializedName("btn_url")
    private String btnUrl;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public String getIsClose() {
        return isClose;
    }

    public void setIsClose(String isClose) {
        this.isClose = isClose;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getJumpTitle() {
        return jumpTitle;
    }

    public void setJumpTitle(String jumpTitle) {
        this.jumpTitle = jumpTitle;
    }

    public String getBtnShow() {
        return btnShow;
    }

    public void setBtnShow(String btnShow) {
        this.btnShow = btnShow;
    }

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public String getBtnUrl() {
        return btnUrl;
    }

    public void setBtnUrl(String btnUrl) {
        this.btnUrl = btnUrl;
    }
}
