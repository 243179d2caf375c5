/*
 * Callback for requests whose result is not needed: the success and error handlers both do
 * nothing, so the outcome of the call is dropped.
 */
package com.jalrelor.xuanfeng.manager;

import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.error.ApiError;
import com.jalrelor.xuanfeng.net.model.BaseResponse;

/**
 * 空操作回调
 */

class NoopCallback extends ApiCallback<BaseResponse<Void>> {

    private final AppConfig owner;

    NoopCallback(AppConfig config) {
        this.owner = config;
    }

    @Override
    public void onSuccess(BaseResponse<Void> result) {
    }

    @Override
    public void onError(ApiError error) {
    }

}
