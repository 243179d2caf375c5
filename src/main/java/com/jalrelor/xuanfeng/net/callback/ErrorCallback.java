package com.jalrelor.xuanfeng.net.callback;

import com.jalrelor.xuanfeng.net.error.ApiError;

/**
 * Receives the error of an API call.
 */
public interface ErrorCallback {
    /**
     * ApiCallback implements this and routes errors to onFailure by default.
     */
    void onError(ApiError error);
}
