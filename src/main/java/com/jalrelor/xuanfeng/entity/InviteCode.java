package com.jalrelor.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;
import com.jalrelor.xuanfeng.base.BaseBean;

/**
 * The account's invitation code, which friends enter.
 */
public class InviteCode extends BaseBean {

    @SerializedName("code")
    private String code;

    public String getCode() {
        // This returns null when the key is absent; no empty string is put in its place.
        return code;
    }
}
