package com.chinaums.pppay.unify;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Stand-in for chinaums' UnifyPay: takes WeChat's answer that the app's WXEntryActivity receives.
 */
public interface WXPayResultListener {
    void onResponse(Context context, BaseResp resp);
}
