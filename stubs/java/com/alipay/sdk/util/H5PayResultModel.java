package com.alipay.sdk.util;

/**
 * Stand-in for the Alipay SDK: a web page payment's result code ("9000" paid).
 */
public class H5PayResultModel {

    private String resultCode;

    public String getResultCode() {
        return resultCode;
    }
}
