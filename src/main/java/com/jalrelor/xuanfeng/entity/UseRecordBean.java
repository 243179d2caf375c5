package com.jalrelor.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;
import com.jalrelor.xuanfeng.base.BaseBean;

/**
 * One use of the VPN: its start (seconds) and how long it lasted.
 */
public class UseRecordBean extends BaseBean {

    @SerializedName("use_time")
    private String useTime;
    /**
     * A long of seconds; multiply by 1000 for Java milliseconds. use_time stays a string.
     */
    @SerializedName("start_time")
    private long startTime;

    public String getUseTime() {
        return useTime;
    }

    public long getStartTime() {
        return startTime;
    }
}
