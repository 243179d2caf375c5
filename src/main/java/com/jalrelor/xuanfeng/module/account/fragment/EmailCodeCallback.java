/*
 * Callback for the request that sends an email verification code. Success starts the fragment's
 * countdown button, and failure shows the error message as a toast.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.error.ApiError;
import com.jalrelor.xuanfeng.net.model.BaseResponse;
import com.jalrelor.xuanfeng.util.ToastUtils;

class EmailCodeCallback extends ApiCallback<BaseResponse<Void>> {

    final EmailBindFragment fragment;

    EmailCodeCallback(EmailBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse<Void> response) {
        // The countdown starts only after the server accepts the request, so a failed send leaves
        // the button usable.
        fragment.mTimerButton.start();
    }

    @Override
    public void onFailure(ApiError error) {
        ToastUtils.showError(error.getMessage());
    }
}
