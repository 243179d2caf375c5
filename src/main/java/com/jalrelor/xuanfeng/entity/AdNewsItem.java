/*
 * Describes one section of AdNewsBean: title and sub_title, share fields sent under the wx_ and
 * pic_share keys, an icon, and a list of AdChildBean entries. Gson fills every field by its
 * @SerializedName key, and the accessors do no checks.
 */
package com.jalrelor.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;
import com.jalrelor.xuanfeng.base.BaseBean;

import java.util.List;

public class AdNewsItem extends BaseBean {
    @SerializedName("pic_share")
    private String picShare;

    @SerializedName("sub_title")
    private String subTitle;

    @SerializedName("wx_url")
    private String wxUrl;

    @SerializedName("is_close")
    private String isClose;

    @SerializedName("code")
    private String code;

    @SerializedName("wx_title")
    private String wxTitle;

    @SerializedName("title")
    private String title;

    @SerializedName("img_ico")
    private String imgIco;

    /**
     * Gson builds this list from a JSON array and decodes each element as AdChildBean. An absent
     * key leaves the list null rather than empty, so code that iterates it must check for null
     * first.
     */
    @SerializedName("list")
    private List<AdChildBean> list;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIsClose() {
        return isClose;
    }

    public void setIsClose(String isClose) {
        this.isClose = isClose;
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

    public String getWxTitle() {
        return wxTitle;
    }

    public void setWxTitle(String wxTitle) {
        this.wxTitle = wxTitle;
    }

    public String getWxUrl() {
        return wxUrl;
    }

    public void setWxUrl(String wxUrl) {
        this.wxUrl = wxUrl;
    }

    public String getPicShare() {
        return picShare;
    }

    public void setPicShare(String picShare) {
        this.picShare = picShare;
    }

    public String getImgIco() {
        return imgIco;
    }

    public void setImgIco(String imgIco) {
        this.imgIco = imgIco;
    }

    /**
     * Returns the stored reference itself, so any change the caller makes to the list also shows
     * up in this object.
     */
    public List<AdChildBean> getList() {
        return list;
    }

    public void setList(List<AdChildBean> list) {
        this.list = list;
    }
}
