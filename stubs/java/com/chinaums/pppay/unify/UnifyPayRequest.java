package com.chinaums.pppay.unify;

/**
 * Stand-in for chinaums' UnifyPay: a pay request, its channel ("01" WeChat) and the order's pay data.
 */
public class UnifyPayRequest {

    public String payChannel;
    public String payData;
}
