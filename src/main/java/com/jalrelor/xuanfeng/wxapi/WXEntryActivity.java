/*
 * Receives WeChat SDK callbacks for the app: onCreate and onNewIntent both pass the current intent
 * to the IWXAPI, which calls back onReq or onResp. Only responses to a mini program launch are
 * acted on. They are logged, forwarded to UnifyPayPlugin's WeChat listener, and the activity then
 * finishes.
 */
package com.jalrelor.xuanfeng.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.blankj.utilcode.util.LogUtils;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 用途:微信支付的回调Activity
 */
public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    /**
     * Created in onCreate, so onNewIntent relies on onCreate having run first.
     */
    private IWXAPI api;


    /**
     * Registers with the WeChat SDK using the app id from UnifyPayPlugin's getAppId() and hands it the launch
     * intent, so a response arriving with the launch is processed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, UnifyPayPlugin.getInstance(this).getAppId());
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newer intent rather than the one the activity was
        // created with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {

        // Any other response type is ignored and leaves the activity open, since finish is reached
        // only inside this branch.
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            // The cast holds because the type check above matched the mini program launch command.
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) baseResp;

            LogUtils.e("支付成功：" + launchMiniProResp.extMsg);

            String result = "onResp   ---   errStr：" + baseResp.errStr + " --- errCode： " + baseResp.errCode + " --- transaction： " + baseResp.transaction
                    + " --- openId：" + baseResp.openId + " --- extMsg：" + launchMiniProResp.extMsg;

            LogUtils.e("支付成功1：" + result);

            // Passes the raw response on to UnifyPayPlugin's WeChat listener before the activity closes.
            UnifyPayPlugin.getInstance(this).getWXListener().onResponse(WXEntryActivity.this, baseResp);

            finish();
        }

    }


}
