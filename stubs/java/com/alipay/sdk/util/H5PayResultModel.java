package com.alipay.sdk.util;

/**
 * Stand-in for the Alipay SDK: a web page payment's result code ("9000" paid) and the page it
 * returns to.
 */
public class H5PayResultModel {

    private String resultCode;
    private String returnUrl;

    public String getResultCode() {
        return resultCode;
    }

    public String getReturnUrl() {
        return returnUrl;
    }
}
