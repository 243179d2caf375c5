/*
 * Reports a registration's result to the caller and passes server error codes and messages through
 * unchanged.
 */
package com.jalrelor.xuanfeng.manager;

import com.jalrelor.xuanfeng.entity.LoginBean;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.error.ApiError;
import com.jalrelor.xuanfeng.net.model.BaseResponse;
import com.jalrelor.xuanfeng.callback.ResultCallback;

/**
 * 注册回调
 */

class RegisterCallback extends ApiCallback<BaseResponse<LoginBean>> {

    private final UserSession owner;

    private final ResultCallback callback;

    RegisterCallback(UserSession userSession, ResultCallback resultCallback) {
        this.owner = userSession;
        this.callback = resultCallback;
    }

    @Override
    public void onSuccess(BaseResponse<LoginBean> result) {
        callback.complete(0, "注册成功");
        // Runs after the caller has been told of success, so code inside complete still sees the
        // previous session; after that the session is reset and isLoggedIn returns false.
        owner.clearSession();
    }

    @Override
    public void onError(ApiError error) {
        callback.complete(error.getErrorCode(), error.getErrorMessage());
    }
}
