/*
 * Holds the configuration from an init response, with each JSON key bound to a camelCase field by
 * Gson's @SerializedName and the nested log_off object held as a LogOffBean. Gson writes fields
 * directly, not through the setters, so null handling rests in the getters. Every String getter
 * except getOemGoogleUpSwitch turns a missing or null value into an empty string. Int fields stay
 * 0 when their key is absent. Callers can compare most returned strings without null checks, but
 * getLogoff and getOemGoogleUpSwitch return whatever is stored.
 */
package com.jalrelor.xuanfeng.entity;

import com.google.gson.annotations.SerializedName;
import com.jalrelor.xuanfeng.base.BaseBean;

public class InitBean extends BaseBean {

    /**
     * Nested log_off object. It stays null when the key is missing, and getLogoff returns it
     * unchanged, so callers must null-check it before reading its switch or step texts.
     */
    @SerializedName("log_off")
    private LogOffBean logoff;

    public LogOffBean getLogoff() {
        return logoff;
    }

    public void setLogoff(LogOffBean logoff) {
        this.logoff = logoff;
    }

    @SerializedName("buy_corner_text")
    private String buyCornerText;

    /**
     * Maps a null field to an empty string. The setter below stores null as given, so for this
     * field the getter is the only place that applies the default.
     */
    public String getBuyCornerText() {
        return buyCornerText == null ? "" : buyCornerText;
    }

    public void setBuyCornerText(String buyCornerText) {
        this.buyCornerText = buyCornerText;
    }

    @SerializedName("h5_referer")
    private String h5Referer;

    public String getH5Referer() {
        return h5Referer == null ? "" : h5Referer;
    }

    public void setH5Referer(String h5Referer) {
        this.h5Referer = h5Referer;
    }

    /**
     * Contact fields. Their setters store the argument as is, null included, and each getter maps
     * null to an empty string, so a response without service_phone yields "" from getServicePhone.
     */
    @SerializedName("server_email")
    private String serverEmail;
    @SerializedName("server_qq_group")
    private String serverQqGroup;
    @SerializedName("server_wechat")
    private String serverWechat;
    @SerializedName("service_phone")
    private String servicePhone;
    @SerializedName("service_qq")
    private String serviceQq;
    @SerializedName("service_qqurl")
    private String serviceQqurl;
    @SerializedName("service_weibo")
    private String serviceWeibo;
    @SerializedName("service_weixin")
    private String serviceWeixin;

    /**
     * vip_expire_pop arrives as a String and is returned as is, or as "" when null; nothing here
     * parses it.
     */
    @SerializedName("vip_expire_pop")
    private String vipExpirePop;

    public String getServerEmail() {
        return serverEmail == null ? "" : serverEmail;
    }

    public void setServerEmail(String serverEmail) {
        this.serverEmail = serverEmail;
    }

    public String getServerQqGroup() {
        return serverQqGroup == null ? "" : serverQqGroup;
    }

    public void setServerQqGroup(String serverQqGroup) {
        this.serverQqGroup = serverQqGroup;
    }

    public String getServerWechat() {
        return serverWechat == null ? "" : serverWechat;
    }

    public void setServerWechat(String serverWechat) {
        this.serverWechat = serverWechat;
    }

    public String getServicePhone() {
        return servicePhone == null ? "" : servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public String getServiceQq() {
        return serviceQq == null ? "" : serviceQq;
    }

    public void setServiceQq(String serviceQq) {
        this.serviceQq = serviceQq;
    }

    public String getServiceQqurl() {
        return serviceQqurl == null ? "" : serviceQqurl;
    }

    public void setServiceQqurl(String serviceQqurl) {
        this.serviceQqurl = serviceQqurl;
    }

    public String getServiceWeibo() {
        return serviceWeibo == null ? "" : serviceWeibo;
    }

    public void setServiceWeibo(String serviceWeibo) {
        this.serviceWeibo = serviceWeibo;
    }

    public String getServiceWeixin() {
        return serviceWeixin == null ? "" : serviceWeixin;
    }

    public void setServiceWeixin(String serviceWeixin) {
        this.serviceWeixin = serviceWeixin;
    }

    public String getVipExpirePop() {
        return vipExpirePop == null ? "" : vipExpirePop;
    }

    public void setVipExpirePop(String vipExpirePop) {
        this.vipExpirePop = vipExpirePop;
    }

    /**
     * Integer flag. A missing is_jiasu key leaves the Java default 0, which a caller cannot tell
     * apart from an explicit 0 in the response.
     */
    @SerializedName("is_jiasu")
    private int isJiasu;

    public int getIsJiasu() {
        return isJiasu;
    }

    public void setIsJiasu(int isJiasu) {
        this.isJiasu = isJiasu;
    }

    @SerializedName("company_name")
    private String companyName;

    public String getCompanyName() {
        return companyName == null ? "" : companyName;
    }

    /**
     * From here on, every String setter except setOemGoogleUpSwitch also turns null into "". A
     * field that Gson filled can still hold null, and the matching getter covers that case.
     */
    public void setCompanyName(String companyName) {
        this.companyName = companyName == null ? "" : companyName;
    }

    @SerializedName("web_jump_url")
    private String webJumpUrl;

    public String getWebJumpUrl() {
        return webJumpUrl == null ? "" : webJumpUrl;
    }

    public void setWebJumpUrl(String webJumpUrl) {
        this.webJumpUrl = webJumpUrl == null ? "" : webJumpUrl;
    }

    @SerializedName("agreement_url")
    private String agreementUrl;

    public String getAgreementUrl() {
        return agreementUrl == null ? "" : agreementUrl;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl == null ? "" : agreementUrl;
    }

    @SerializedName("privacy_url")
    private String privacyUrl;

    public String getPrivacyUrl() {
        return privacyUrl == null ? "" : privacyUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl == null ? "" : privacyUrl;
    }

    @SerializedName("radius_pre")
    private String radiusPre;

    public String getRadiusPre() {
        return radiusPre == null ? "" : radiusPre;
    }

    public void setRadiusPre(String radiusPre) {
        this.radiusPre = radiusPre == null ? "" : radiusPre;
    }

    /**
     * Read through getIsExcludeShield further down. Like the other int fields, it is 0 when
     * is_exclude_shield is missing.
     */
    @SerializedName("is_exclude_shield")
    private int isExcludeShield;

    public int getShowSignBtn() {
        return showSignBtn;
    }

    public void setShowSignBtn(int showSignBtn) {
        this.showSignBtn = showSignBtn;
    }

    @SerializedName("show_sign_btn")
    private int showSignBtn;

    public String getFreeRadiusAccount() {
        return freeRadiusAccount == null ? "" : freeRadiusAccount;
    }

    public void setFreeRadiusAccount(String freeRadiusAccount) {
        this.freeRadiusAccount = freeRadiusAccount == null ? "" : freeRadiusAccount;
    }

    public String getFreeRadiusPassword() {
        return freeRadiusPassword == null ? "" : freeRadiusPassword;
    }

    public void setFreeRadiusPassword(String freeRadiusPassword) {
        this.freeRadiusPassword = freeRadiusPassword == null ? "" : freeRadiusPassword;
    }

    /**
     * The free_radius pair is returned unchanged, except that null becomes "", both on the way in
     * through the setters and on the way out through the getters.
     */
    @SerializedName("free_radius_account")
    private String freeRadiusAccount;
    @SerializedName("free_radius_password")
    private String freeRadiusPassword;

    public String getClientApiUrl() {
        return clientApiUrl == null ? "" : clientApiUrl;
    }

    public void setClientApiUrl(String clientApiUrl) {
        this.clientApiUrl = clientApiUrl == null ? "" : clientApiUrl;
    }

    @SerializedName("client_api_url")
    private String clientApiUrl;

    public String getOemSwitch() {
        return oemSwitch == null ? "" : oemSwitch;
    }

    public void setOemSwitch(String oemSwitch) {
        this.oemSwitch = oemSwitch == null ? "" : oemSwitch;
    }

    @SerializedName("oem_switch")
    private String oemSwitch;

    public int getIsExcludeShield() {
        return isExcludeShield;
    }

    public void setIsExcludeShield(int isExcludeShield) {
        this.isExcludeShield = isExcludeShield;
    }

    @SerializedName("help_url")
    private String helpUrl;

    public String getHelpUrl() {
        return helpUrl == null ? "" : helpUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl == null ? "" : helpUrl;
    }

    @SerializedName("oem_google_up_switch")
    private String oemGoogleUpSwitch;

    public String getOemGoogleUpSwitch() {
        // Unlike the other String getters, this returns the raw field, so a missing
        // oem_google_up_switch gives null rather than "". Comparisons should put the literal
        // first.
        return oemGoogleUpSwitch;
    }

    public void setOemGoogleUpSwitch(String oemGoogleUpSwitch) {
        this.oemGoogleUpSwitch = oemGoogleUpSwitch;
    }

    public String getGooglePayNotify() {
        return googlePayNotify == null ? "" : googlePayNotify;
    }

    public void setGooglePayNotify(String googlePayNotify) {
        this.googlePayNotify = googlePayNotify == null ? "" : googlePayNotify;
    }

    @SerializedName("google_pay_notify")
    private String googlePayNotify;

    public String getDisallowpackage() {
        return disallowpackage == null ? "" : disallowpackage;
    }

    public void setDisallowpackage(String disallowpackage) {
        this.disallowpackage = disallowpackage == null ? "" : disallowpackage;
    }

    /**
     * The JSON key and the field name are identical here, so the annotation only pins the key if
     * the field is renamed.
     */
    @SerializedName("disallowpackage")
    private String disallowpackage;

    public String getPayUrl() {
        return payUrl == null ? "" : payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl == null ? "" : payUrl;
    }

    public String getChkEnableUrl() {
        return chkEnableUrl == null ? "" : chkEnableUrl;
    }

    public void setChkEnableUrl(String chkEnableUrl) {
        this.chkEnableUrl = chkEnableUrl == null ? "" : chkEnableUrl;
    }

    public String getDefaultPackage() {
        return defaultPackage == null ? "" : defaultPackage;
    }

    public void setDefaultPackage(String defaultPackage) {
        this.defaultPackage = defaultPackage == null ? "" : defaultPackage;
    }

    /**
     * For pay_url, chk_enable_url and default_package, each getter gives "" for null, so an empty
     * result means the value was missing, null or empty in the response.
     */
    @SerializedName("pay_url")
    private String payUrl;
    @SerializedName("chk_enable_url")
    private String chkEnableUrl;
    @SerializedName("default_package")
    private String defaultPackage;

    /**
     * Backed by the pay_model key, not by a key matching the method name. Renaming the field keeps
     * the JSON mapping as long as the annotation stays.
     */
    public int getPaySwtich() {
        return paySwtich;
    }

    public void setPaySwtich(int paySwtich) {
        this.paySwtich = paySwtich;
    }

    public int getAppAayType() {
        return appAayType;
    }

    public void setAppAayType(int appAayType) {
        this.appAayType = appAayType;
    }

    /**
     * Both int values stay 0 when app_pay_type or pay_model is absent.
     */
    @SerializedName("app_pay_type")
    private int appAayType;
    @SerializedName("pay_model")
    private int paySwtich;
}
