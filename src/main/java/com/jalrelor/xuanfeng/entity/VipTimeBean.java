package com.jalrelor.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;
import com.jalrelor.xuanfeng.base.BaseBean;

/**
 * Reply of the account check before connecting: VIP seconds left and the client's IP.
 */
public class VipTimeBean extends BaseBean {

    /**
     * Seconds left as a long, e.g. 3600 is one hour; 0 when the field is missing.
     */
    @SerializedName("vip_duration")
    private long vipDuration;
    @SerializedName("client_ip")
    private String clientIp;

    public long getVipDuration() {
        return vipDuration;
    }

    public String getClientIp() {
        return clientIp;
    }
}
