/*
 * Holds seven String contact fields that Gson decodes, four under service_ keys and three under
 * server_ keys, with plain accessors that store and return values unchanged.
 */
package com.jalrelor.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;
import com.jalrelor.xuanfeng.base.BaseBean;

public class CServiceBean extends BaseBean{
    /**
     * The Java names drop the prefix of their keys, so phone reads service_phone, and a search for
     * the JSON key finds only this annotation.
     */
    @SerializedName("service_phone")
    private String phone;

    @SerializedName("service_weibo")
    private String weibo;

    @SerializedName("service_qq")
    private String qq;

    @SerializedName("service_weixin")
    private String weixin;

    /**
     * These three keys begin with server_ rather than service_. Each spelling must match the
     * response exactly, or the field stays null.
     */
    @SerializedName("server_qq_group")
    private String serverQqGroup;

    @SerializedName("server_email")
    private String serverEmail;

    @SerializedName("server_wechat")
    private String serverWechat;

    public String getPhone() {
        return phone;
    }

    public String getWeibo() {
        return weibo;
    }

    public String getQq() {
        return qq;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    /**
     * Prints only phone, weibo, qq and weixin, so the three server_ fields never appear in this
     * output.
     */
    @Override
    public String toString() {
        return "CServiceBean{" +
                "phone='" + phone + '\'' +
                ", weibo='" + weibo + '\'' +
                ", qq='" + qq + '\'' +
                ", weixin='" + weixin + '\'' +
                '}';
    }

    public String getServerQqGroup() {
        return serverQqGroup;
    }

    public void setServerQqGroup(String serverQqGroup) {
        this.serverQqGroup = serverQqGroup;
    }

    public String getServerWechat() {
        return serverWechat;
    }

    public void setServerWechat(String serverWechat) {
        this.serverWechat = serverWechat;
    }

    public String getServerEmail() {
        return serverEmail;
    }

    public void setServerEmail(String serverEmail) {
        this.serverEmail = serverEmail;
    }
}
