package com.jalrelor.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;
import com.jalrelor.xuanfeng.base.BaseBean;

/**
 * Share page: its title and address.
 */
public class ShareInfoBean extends BaseBean {

    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
