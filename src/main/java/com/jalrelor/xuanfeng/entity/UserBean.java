/*
 * Gson bean of the user info reply; it has no setters, so its fields stay as parsed.
 */
package com.jalrelor.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;
import com.jalrelor.xuanfeng.base.BaseBean;

/**
 * The logged-in user's info; is_read carries the session's login type.
 */
public class UserBean extends BaseBean {

    @SerializedName("username")
    private String username;
    @SerializedName("email")
    private String email;
    /**
     * vipTime and isRead are primitives, so a missing key leaves 0 rather than null.
     */
    @SerializedName("vip_time")
    private long vipTime;
    @SerializedName("is_read")
    private int isRead;
    @SerializedName("nick_name")
    private String nickName;
    @SerializedName("wechat_name")
    private String wechatName;

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public long getVipTime() {
        return vipTime;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getNickName() {
        return nickName;
    }

    public String getWechatName() {
        return wechatName;
    }
}
