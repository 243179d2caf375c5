/*
 * Holds the log_off settings: an int switch flag and three text fields whose getters and setters
 * all replace null with an empty string.
 */
package com.jalrelor.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;
import com.jalrelor.xuanfeng.base.BaseBean;

public class LogOffBean extends BaseBean {

    /**
     * switch is a Java keyword, so the field is named switchX and the annotation keeps the JSON
     * key.
     */
    @SerializedName("switch")
    private int switchX;

    public int getSwitchX() {
        return switchX;
    }

    public void setSwitchX(int switchX) {
        this.switchX = switchX;
    }

    private String policy;

    public String getPolicy() {
        return policy == null ? "" : policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy == null ? "" : policy;
    }

    public String getStep1() {
        return step1 == null ? "" : step1;
    }

    public void setStep1(String step1) {
        this.step1 = step1 == null ? "" : step1;
    }

    public String getStep2() {
        return step2 == null ? "" : step2;
    }

    public void setStep2(String step2) {
        this.step2 = step2 == null ? "" : step2;
    }

    private String step1;
    private String step2;
}
