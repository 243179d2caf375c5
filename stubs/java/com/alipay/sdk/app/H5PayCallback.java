package com.alipay.sdk.app;

import com.alipay.sdk.util.H5PayResultModel;

/**
 * Stand-in for the Alipay SDK: the result of a web page payment.
 */
public interface H5PayCallback {
    void onPayResult(H5PayResultModel result);
}
