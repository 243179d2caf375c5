package com.jalrelor.xuanfeng.navigation;

/**
 * Pages that ProfileCommonActivity opens, passed as its "content_type" extra.
 */
public enum AccountPage {
    /**
     * Each constant names one page; openPage maps five web page numbers onto some of them.
     */
    ACCOUNT_INFO,
    SPEED_TYPE,
    PERMISSION,
    USE_RECORD,
    BUY_RECORD,
    ABOUT,
    NEWS,
    SPEED_LINE,
    FORGET_PASSWORD,
    PAY_PACKAGE,
    INVITATION_CODE,
    BIND_EMAIL,
    COUPON
}
