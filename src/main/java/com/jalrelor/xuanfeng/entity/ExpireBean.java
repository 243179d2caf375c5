/*
 * Holds one entry of image, jump and button fields that Gson decodes, plus a mark flag. It
 * implements Serializable directly instead of extending BaseBean, so it can be passed wherever
 * Java serialization is used.
 */
package com.jalrelor.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExpireBean implements Serializable {

    private boolean mark;

    @SerializedName("btn_name")
    private String btnName;
    /**
     * The key here is is_closed, unlike the is_close used by AdBannerBean and HomeAd. Changing it
     * to match them would stop this field from being read.
     */
    @SerializedName("is_closed")
    private String isClosed;
    @SerializedName("jump_title")
    private String jumpTitle;
    @SerializedName("img")
    private String img;
    @SerializedName("btn_show")
    private String btnShow;
    @SerializedName("jump_url")
    private String jumpUrl;
    @SerializedName("btn_url")
    private String btnUrl;
    @SerializedName("is_active")
    private String isActive;

    public boolean isMark() {
        return mark;
    }

    public void setMark(boolean mark) {
        this.mark = mark;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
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

    public String getIsClosed() {
        return isClosed;
    }

    public void setIsClosed(String isClosed) {
        this.isClosed = isClosed;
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
