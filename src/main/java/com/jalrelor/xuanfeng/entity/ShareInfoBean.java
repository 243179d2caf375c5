/*
 * Gson bean of share content read from name, url, share_desc and share_pic; every field has a
 * setter, so the app can fill or override it without a server reply.
 */
package com.jalrelor.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;
import com.jalrelor.xuanfeng.base.BaseBean;

/**
 * What is shared: the title and address of the page, with a description and a picture.
 */
public class ShareInfoBean extends BaseBean {

    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;
    @SerializedName("share_desc")
    private String shareDesc;
    @SerializedName("share_pic")
    private String sharePic;

    public String getName() {
        return name;
    }

    /**
     * The setters let a caller build the share data itself or replace single parts of a parsed
     * reply.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getSharePic() {
        return sharePic;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }
}
