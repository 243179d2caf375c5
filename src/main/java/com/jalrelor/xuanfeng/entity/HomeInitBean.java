/*
 * Gathers the sections of one response into typed fields that Gson fills by key: a HomeRecommend,
 * two HomeExclusive blocks, three HomeAd slots and a HaiguiOpenScreenBean. The getters return
 * whatever Gson stored, so any section whose key is missing comes back null.
 */
package com.jalrelor.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeInitBean implements Serializable{
    @SerializedName("haigui_rementuijian")
    private HomeRecommend homeRecommend;

    /**
     * haiguizhuanshu and haigui_android_node_ad both decode as HomeExclusive, so one set of fields
     * serves both blocks.
     */
    @SerializedName("haiguizhuanshu")
    private HomeExclusive homeExclusive;

    /**
     * The three ad slots differ only in the numeric suffix of their keys. Each is parsed on its
     * own and can be null whether or not the others are.
     */
    @SerializedName("haigui_ucenter_ad_1")
    private HomeAd homeAd1;

    @SerializedName("haigui_ucenter_ad_2")
    private HomeAd homeAd2;

    @SerializedName("haigui_ucenter_ad_3")
    private HomeAd homeAd3;

    @SerializedName("haigui_android_node_ad")
    private HomeExclusive homeListAd;

    @SerializedName("haigui_open_screen")
    private HaiguiOpenScreenBean haiguiOpenScreen;

    public HaiguiOpenScreenBean getHaiguiOpenScreen() {
        return haiguiOpenScreen;
    }

    public void setHaiguiOpenScreen(HaiguiOpenScreenBean haiguiOpenScreen) {
        this.haiguiOpenScreen = haiguiOpenScreen;
    }

    public HomeExclusive getHomeListAd() {
        return homeListAd;
    }

    public void setHomeListAd(HomeExclusive homeListAd) {
        this.homeListAd = homeListAd;
    }

    public HomeAd getHomeAd1() {
        return homeAd1;
    }

    public void setHomeAd1(HomeAd homeAd1) {
        this.homeAd1 = homeAd1;
    }

    public HomeAd getHomeAd2() {
        return homeAd2;
    }

    public void setHomeAd2(HomeAd homeAd2) {
        this.homeAd2 = homeAd2;
    }

    public HomeAd getHomeAd3() {
        return homeAd3;
    }

    public void setHomeAd3(HomeAd homeAd3) {
        this.homeAd3 = homeAd3;
    }

    public HomeExclusive getHomeExclusive() {
        return homeExclusive;
    }

    public void setHomeExclusive(HomeExclusive homeExclusive) {
        this.homeExclusive = homeExclusive;
    }

    public HomeRecommend getHomeRecommend() {
        return homeRecommend;
    }

    public void setHomeRecommend(HomeRecommend homeRecommend) {
        this.homeRecommend = homeRecommend;
    }
}
