/*
 * Finishes a logout by clearing the local session whether the request succeeds or fails, so the
 * user is signed out locally even when the server call errors.
 */
package com.jalrelor.xuanfeng.manager;

import com.jalrelor.xuanfeng.callback.ResultCallback;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.error.ApiError;
import com.jalrelor.xuanfeng.net.model.BaseResponse;

// Callback for the logout request
    class LogoutCallback extends ApiCallback<BaseResponse<Void>> {

        final UserSession userStore;
        final ResultCallback callback;

        LogoutCallback(UserSession store, ResultCallback cb) {
            this.userStore = store;
            this.callback = cb;
        }

        @Override
        public void onSuccess(BaseResponse<Void> ign) {
            userStore.clearSession();
            // callback is called without a null check, so callers must pass one.
            callback.complete(0, "退出成功");
        }

        @Override
        public void onError(ApiError e) {
            userStore.clearSession();
            callback.complete(e.getCode(), e.getMsg());
        }
    }
