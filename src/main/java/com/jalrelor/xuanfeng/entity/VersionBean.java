package com.jalrelor.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;
import com.jalrelor.xuanfeng.base.BaseBean;

/**
 * A newer app version: its name, APK size, what is new and where its APK is.
 */
public class VersionBean extends BaseBean {

    @SerializedName("version_name")
    private String versionName;

    /**
     * size, content and url have no annotation, so Gson reads them by their field names.
     */
    private String size;

    private String content;

    private String url;

    public String getVersionName() {
        return versionName;
    }

    public String getSize() {
        return size;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
