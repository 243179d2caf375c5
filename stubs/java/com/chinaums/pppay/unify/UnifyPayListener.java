package com.chinaums.pppay.unify;

/**
 * Stand-in for chinaums' UnifyPay: the result of a payment ("0000" paid) and its JSON.
 */
public interface UnifyPayListener {
    void onResult(String resultCode, String resultInfo);
}
