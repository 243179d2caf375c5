package com.jalrelor.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;
import com.jalrelor.xuanfeng.base.BaseBean;

/**
 * One step of the permission guide: its picture and name.
 */
public class PermissionEntity extends BaseBean {

    /**
     * Both fields are null when the reply omits them; Gson leaves them unset.
     */
    @SerializedName("img")
    private String img;
    @SerializedName("name")
    private String name;

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }
}
