package com.jalrelor.xuanfeng.net.api;

import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.error.ApiError;
import com.jalrelor.xuanfeng.net.model.BaseResponse;

/**
 * No-op callback implementation
 *
 * A callback that does nothing, for fire-and-forget API calls
 */
final class NoopCallback extends ApiCallback<BaseResponse<Void>> {

    /**
     * Both callbacks ignore their argument, so errors from fire-and-forget calls are dropped
     * silently.
     */
    @Override
    public void onError(ApiError e) {

    }

    @Override
    public void onSuccess(BaseResponse<Void> response) {

    }

}
