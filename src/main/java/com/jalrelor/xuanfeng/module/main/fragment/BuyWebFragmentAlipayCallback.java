/*
 * Turns an Alipay H5 pay result for BuyWebFragment into a toast chosen by its result code. The url
 * captured at construction gates the whole callback, so an empty url means nothing is shown. The
 * toast is posted through runOnUiThread so it appears on the UI thread, whatever thread delivers
 * the result.
 */
package com.jalrelor.xuanfeng.module.main.fragment;

import android.text.TextUtils;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.util.H5PayResultModel;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.util.ToastUtils;

class BuyWebFragmentAlipayCallback implements H5PayCallback {
    final BuyWebFragment fragment;
    final String url;

    BuyWebFragmentAlipayCallback(BuyWebFragment buyWebFragment, String str) {
        this.fragment = buyWebFragment;
        this.url = str;
    }

    @Override // com.alipay.sdk.app.H5PayCallback
    public void onPayResult(H5PayResultModel result) {
        // TextUtils.isEmpty treats null and "" alike, so either one skips the toast.
        if (!TextUtils.isEmpty(this.url)) {
            this.fragment.activity.runOnUiThread(() -> showPayResult(result));
        }
    }

    private void showPayResult(H5PayResultModel result) {
        String resultCode = result.getResultCode();
        // TextUtils.equals is null-safe, so a null result code falls through every branch to
        // pay_other_fial rather than throwing.
        if (TextUtils.equals(resultCode, "9000")) {
            ToastUtils.showToast(this.fragment.activity.getResources().getString(R.string.pay_success));
        } else if (TextUtils.equals(resultCode, "8000")) {
            ToastUtils.showToast(this.fragment.activity.getResources().getString(R.string.pay_in));
        } else if (TextUtils.equals(resultCode, "4000")) {
            ToastUtils.showToast(this.fragment.activity.getResources().getString(R.string.pay_fial));
        } else if (TextUtils.equals(resultCode, "6001")) {
            ToastUtils.showToast(this.fragment.activity.getResources().getString(R.string.pay_cancel_fial));
        } else if (TextUtils.equals(resultCode, "6002")) {
            ToastUtils.showToast(this.fragment.activity.getResources().getString(R.string.pay_network_fial));
        } else if (TextUtils.equals(resultCode, "6004")) {
            ToastUtils.showToast(this.fragment.activity.getResources().getString(R.string.pay_handle_fial));
        } else {
            // Any code not matched above lands here.
            ToastUtils.showToast(this.fragment.activity.getResources().getString(R.string.pay_other_fial));
        }
    }
}
