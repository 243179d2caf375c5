package com.jalrelor.xuanfeng.module.pay.presenter;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.jalrelor.xuanfeng.entity.PayBean;
import com.jalrelor.xuanfeng.entity.PayQMBean;
import com.jalrelor.xuanfeng.entity.WebEntity;
import com.jalrelor.xuanfeng.entity.WxBean;
import com.jalrelor.xuanfeng.manager.UserSession;
import com.jalrelor.xuanfeng.module.pay.listener.PayResultListener;
import com.jalrelor.xuanfeng.module.pay.manager.PayCallback;
import com.jalrelor.xuanfeng.module.web.WxWebViewActivity;
import com.jalrelor.xuanfeng.net.api.OrderApi;
import com.jalrelor.xuanfeng.net.callback.PayQmCallback;
import com.jalrelor.xuanfeng.net.model.BaseResponse;

import java.util.Map;

/**
 * Pays for a package: creates the order on the server, then hands it to its pay way (Alipay for
 * "alipay_*", the WeChat web pay page for "wechat_*") and tells the result to the PayCallback
 * (the buy page) or the PayResultListener (a web page's script). The WeChat web pay page tells
 * its result itself.
 */
public class PayPresenter {

    private final Activity activity;
    /**
     * Optional; onResult skips whichever of callback and resultListener is null.
     */
    private PayCallback callback;
    private PayResultListener resultListener;
    private PayBean payBean;
    /**
     * Only its prefix counts, "wechat" or "alipay"; any other value is reported as a failure once
     * the order exists.
     */
    private String payWay;

    public PayPresenter(Activity activity) {
        this.activity = activity;
    }

    public PayPresenter(Activity activity, PayResultListener resultListener) {
        this(activity);
        this.resultListener = resultListener;
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    /**
     * startPay reads both fields, so this must run first.
     */
    public void preparePay(PayBean payBean, String payWay) {
        this.payBean = payBean;
        this.payWay = payWay;
    }

    /**
     * Pays the prepared package, with its coupon if one is chosen.
     */
    public void startPay(OnPayCallback<WxBean> onPayCallback) {
        String couponSn = payBean.getCouponBean() == null ? "" : payBean.getCouponBean().getSn();
        createOrder(UserSession.getInstance().getUsername(), payBean.getSn(), couponSn, onPayCallback);
    }

    /**
     * A web page's script: the package pid for that account, with the coupon code, by Alipay.
     */
    public void pay(String uid, String account, String pid, String code) {
        // Overwrites payWay, so a later startPay also uses "alipay_jump" unless preparePay runs
        // again.
        payWay = "alipay_jump";
        // No OnPayCallback is given here, so the outcome reaches only callback and resultListener.
        createOrder(account, pid, code, null);
    }

    /**
     * Google Play's product query for PayCache.snList. Google Play billing is a billing service that
     * is not in this build: no product is found, and the Google Pay row stays hidden.
     */
    public void loadPayWays() {
    }

    private void createOrder(String username, String sn, String couponSn, OnPayCallback<WxBean> onPayCallback) {
        OrderApi.createOrder(username, sn, payWay, couponSn, new PayQmCallback() {
            @Override
            public void onSuccess(BaseResponse<PayQMBean> response) {
                pay(response.data, onPayCallback);
            }

            @Override
            protected void onSuccess(String payData) {
            }

            @Override
            protected void onReqFailure(String errorMsg) {
                super.onReqFailure(errorMsg);
                // A failed order request is reported as a payment failure.
                onResult(null);
            }
        }, activity);
    }

    private void pay(PayQMBean order, OnPayCallback<WxBean> onPayCallback) {
        if (payWay.startsWith("wechat")) {
            WxBean wxBean = new WxBean(order.getOrderId(), order.getData());
            if (onPayCallback != null) {
                onPayCallback.payByWeChat(wxBean);
            }
            // WeChat never reaches onResult; the web pay page reports the outcome.
            activity.startActivity(WxWebViewActivity.newIntent(activity, new WebEntity(wxBean.getPayUrl(), wxBean.getOrderId())));
        } else if (payWay.startsWith("alipay")) {
            // Told before the payment starts, not when it ends.
            if (onPayCallback != null) {
                onPayCallback.payByAlipay(order.getData());
            }
            // the Alipay SDK blocks while it pays
            new Thread(() -> {
                Map<String, String> result = new PayTask(activity).payV2(order.getData(), true);
                // Only Alipay's success status "9000" counts as paid, and the result is handed
                // back on the UI thread.
                activity.runOnUiThread(() -> onResult("9000".equals(result.get("resultStatus")) ? order.getOrderId() : null));
            }).start();
        } else {
            onResult(null);
        }
    }

    /**
     * The paid order, or null for a failure.
     */
    private void onResult(String orderId) {
        // When both listeners are set, both are told.
        if (orderId != null) {
            if (callback != null) {
                callback.onSuccess(orderId);
            }
            if (resultListener != null) {
                resultListener.onPaySuccess(orderId);
            }
        } else {
            if (callback != null) {
                callback.onFailure();
            }
            if (resultListener != null) {
                resultListener.onPayFailed();
            }
        }
    }
}
