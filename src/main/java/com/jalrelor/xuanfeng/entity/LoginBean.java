/*
 * Holds the fields of a login response, with JSON keys bound to fields by @SerializedName,
 * including session to sessionId and rd to radius. Only getAvatar and getEmail replace null with
 * an empty string. The other String getters return null when a key is absent, and int fields
 * default to 0. No setter coerces its argument, so any setter can store null.
 */
package com.jalrelor.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;
import com.jalrelor.xuanfeng.base.BaseBean;

public class LoginBean extends BaseBean {
    @SerializedName("avatar")
    private String avatar;
    /**
     * award_day and award_flag are ints that read 0 when missing, while getAwardTitle returns
     * null, not "", when award_title is missing.
     */
    @SerializedName("award_day")
    private int awardDay;
    @SerializedName("award_flag")
    private int awardFlag;
    @SerializedName("award_title")
    private String awardTitle;
    @SerializedName("email")
    private String email;

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }

    public int getTryDuration() {
        return tryDuration;
    }

    public void setTryDuration(int tryDuration) {
        this.tryDuration = tryDuration;
    }

    public int getTryFlag() {
        return tryFlag;
    }

    public void setTryFlag(int tryFlag) {
        this.tryFlag = tryFlag;
    }

    public int getVipTime() {
        return vipTime;
    }

    public void setVipTime(int vipTime) {
        this.vipTime = vipTime;
    }

    /**
     * These int fields take 0 when their keys are missing, so a 0 from getTryFlag or getVipTime
     * can mean either an absent key or a stated zero.
     */
    @SerializedName("time_limit")
    private int timeLimit;
    @SerializedName("try_duration")
    private int tryDuration;
    @SerializedName("try_flag")
    private int tryFlag;
    @SerializedName("vip_time")
    private int vipTime;

    public String getAwardTitle() {
        return awardTitle;
    }

    public void setAwardTitle(String awardTitle) {
        this.awardTitle = awardTitle;
    }

    public int getAwardFlag() {
        return awardFlag;
    }

    public void setAwardFlag(int awardFlag) {
        this.awardFlag = awardFlag;
    }

    public int getAwardDay() {
        return awardDay;
    }

    public void setAwardDay(int awardDay) {
        this.awardDay = awardDay;
    }

    public String getHasRegDay() {
        return hasRegDay;
    }

    public void setHasRegDay(String hasRegDay) {
        this.hasRegDay = hasRegDay;
    }

    /**
     * has_reg_day arrives as a String, not an int, and is returned unparsed.
     */
    @SerializedName("has_reg_day")
    private String hasRegDay;

    /**
     * getSessionId, getUsername, getRadius and getYunqueShow return null when the response lacks
     * session, username, rd or yunque_show; uid falls back to 0.
     */
    @SerializedName("session")
    private String sessionId;
    @SerializedName("uid")
    private int uid;
    @SerializedName("username")
    private String username;
    @SerializedName("rd")
    private String radius;
    @SerializedName("yunque_show")
    private String yunqueShow;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public String getYunqueShow() {
        return yunqueShow;
    }

    public void setYunqueShow(String yunqueShow) {
        this.yunqueShow = yunqueShow;
    }

    @Override
    public String toString() {
        // Prints seven fields: sessionId, uid, username, hasRegDay, radius, awardFlag and
        // awardDay. avatar, email, awardTitle, the time, try and vip fields, and yunqueShow are
        // left out. awardDay is printed inside quotes even though it is an int.
        return "LoginBean{" +
                "sessionId='" + sessionId + '\'' +
                ", uid=" + uid +
                ", username='" + username + '\'' +
                ", hasRegDay='" + hasRegDay + '\'' +
                ", radius='" + radius + '\'' +
                ", awardFlag=" + awardFlag +
                ", awardDay='" + awardDay + '\'' +
                '}';
    }
}
