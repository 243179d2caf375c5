package com.jalrelor.xuanfeng.net.callback;

import com.jalrelor.xuanfeng.net.error.ApiError;
import com.jalrelor.xuanfeng.util.ToastUtils;

/**
 * Callback of an API call, run on the main thread. The type argument is the type the reply is
 * parsed into, normally BaseResponse of the payload.
 */
public abstract class ApiCallback<T> implements ErrorCallback {

    /**
     * Receives the reply parsed into T, only for code 0, always on the main thread.
     */
    public abstract void onSuccess(T response);

    /**
     * Called for a non-zero reply code, a network or parse error and client-side checks; by default
     * hands on to onFailure.
     */
    @Override
    public void onError(ApiError error) {
        // Overriding onFailure changes only the message handling; overriding onError skips
        // onFailure entirely.
        onFailure(error);
    }

    /**
     * Shows the error message unless a subclass handles it.
     */
    public void onFailure(ApiError error) {
        ToastUtils.showError(error.getMessage());
    }
}
