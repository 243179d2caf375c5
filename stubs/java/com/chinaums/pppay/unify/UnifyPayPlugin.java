package com.chinaums.pppay.unify;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for chinaums' UnifyPay plugin (billing is not rebuilt). A WeChat payment ("01") would
 * open WeChat's pay mini program; WeChat is not here, so the stand-in gives WeChat's answer
 * itself, through the WeChat SDK's channel to the app's wxapi.WXEntryActivity, as WeChat does. The
 * answer is unpaid, unless a test has said the payer pays: then the merchant server is told at
 * the pay data's notify_url (the pay data is posted to it) and the answer is paid ("0000").
 */
public class UnifyPayPlugin {

    /** The merchant's WeChat app id (a setting of the pay service; a placeholder here). */
    private static final String APP_ID = "wx_unify_pay";

    private static UnifyPayPlugin instance;
    private static boolean paid;

    private final Context context;
    private UnifyPayListener listener;

    private UnifyPayPlugin(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null) {
            instance = new UnifyPayPlugin(context);
        }
        return instance;
    }

    /**
     * For tests: whether the payer pays the next payments.
     */
    public static void setPaid(boolean pay) {
        paid = pay;
    }

    public UnifyPayPlugin setListener(UnifyPayListener listener) {
        this.listener = listener;
        return this;
    }

    public String getAppId() {
        return APP_ID;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        boolean pay = paid;
        new Thread(() -> {
            boolean done = pay && notifyServer(request.payData);
            new Handler(Looper.getMainLooper()).post(() -> answer(done));
        }).start();
    }

    /**
     * WeChat's answer to the app: a mini program response whose extMsg is the pay result.
     */
    private void answer(boolean done) {
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.extMsg = done ? "{\"resultCode\":\"0000\",\"resultMsg\":\"支付成功\"}"
                : "{\"resultCode\":\"1000\",\"resultMsg\":\"支付未完成\"}";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = context.getPackageName();
        args.content = "weixin://sendresp?appid=" + APP_ID;
        args.bundle = bundle;
        MMessageActV2.send(context, args);
    }

    /**
     * Hands WeChat's answer (given to WXEntryActivity) on to the listener.
     */
    public WXPayResultListener getWXListener() {
        return (activity, resp) -> {
            String result = ((WXLaunchMiniProgram.Resp) resp).extMsg;
            try {
                listener.onResult(new JSONObject(result).getString("resultCode"), result);
            } catch (Exception e) {
                listener.onResult("1000", result);
            }
        };
    }

    private static boolean notifyServer(String payData) {
        try {
            String notifyUrl = payData.substring(payData.indexOf("notify_url=") + "notify_url=".length()).split("&")[0];
            HttpURLConnection connection = (HttpURLConnection) new URL(notifyUrl).openConnection();
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(payData.getBytes(StandardCharsets.UTF_8));
            }
            return connection.getResponseCode() == 200;
        } catch (Exception e) {
            return false;
        }
    }
}
