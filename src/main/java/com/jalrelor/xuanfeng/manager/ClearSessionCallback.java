/*
 * Reports the outcome of the take-offline request through a ResultCallback: a success reply
 * completes with code 0 and the server's own message, and a failure completes with the error's
 * code and message.
 */
package com.jalrelor.xuanfeng.manager;

import com.jalrelor.xuanfeng.callback.ResultCallback;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.error.ApiError;
import com.jalrelor.xuanfeng.net.model.BaseResponse;

/**
 * Callback for the request that takes the account's other sessions offline
 */
class ClearSessionCallback extends ApiCallback<BaseResponse<Void>> {

    final UserSession owner;
    final ResultCallback callback;

    ClearSessionCallback(UserSession userSession, ResultCallback callback) {
        this.owner = userSession;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse<Void> response) {
        // Code 0 means success, the same value the login callbacks in this package report.
        callback.complete(0, response.msg);
    }

    @Override
    public void onError(ApiError error) {
        callback.complete(error.getCode(), error.getMsg());
    }
}
