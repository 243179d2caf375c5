/*
 * Groups five AdItemBean slots that Gson fills from the keys open_screen, package_ad,
 * ucenter_head, ucenter_middle and ucenter_foot, and the accessors only read and write the
 * references. A key missing from the response leaves its slot null, so each getter can return
 * null.
 */
package com.jalrelor.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;
import com.jalrelor.xuanfeng.base.BaseBean;

public class AdBean extends BaseBean {

    /**
     * All five slots share one type, so only the key it came from tells one slot from another, not
     * its contents.
     */
    @SerializedName("open_screen")
    private AdItemBean openScreen;
    @SerializedName("package_ad")
    private AdItemBean packageAd;
    @SerializedName("ucenter_head")
    private AdItemBean ucenterHead;
    @SerializedName("ucenter_middle")
    private AdItemBean ucenterMiddle;
    @SerializedName("ucenter_foot")
    private AdItemBean ucenterFoot;

    public AdItemBean getOpenScreen() {
        return openScreen;
    }

    public void setOpenScreen(AdItemBean openScreen) {
        this.openScreen = openScreen;
    }

    public AdItemBean getPackageAd() {
        return packageAd;
    }

    public void setPackageAd(AdItemBean packageAd) {
        this.packageAd = packageAd;
    }

    public AdItemBean getUcenterHead() {
        return ucenterHead;
    }

    public void setUcenterHead(AdItemBean ucenterHead) {
        this.ucenterHead = ucenterHead;
    }

    public AdItemBean getUcenterMiddle() {
        return ucenterMiddle;
    }

    public void setUcenterMiddle(AdItemBean ucenterMiddle) {
        this.ucenterMiddle = ucenterMiddle;
    }

    public AdItemBean getUcenterFoot() {
        return ucenterFoot;
    }

    public void setUcenterFoot(AdItemBean ucenterFoot) {
        this.ucenterFoot = ucenterFoot;
    }
}
