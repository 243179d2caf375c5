/*
 * After a successful password reset the local session is cleared through clearSession before code
 * 0 is reported. An error leaves the session intact and passes on the server code and message to
 * the callback, which must not be null.
 */
package com.jalrelor.xuanfeng.manager;

import com.jalrelor.xuanfeng.callback.ResultCallback;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.error.ApiError;
import com.jalrelor.xuanfeng.net.model.BaseResponse;

// Callback for the password reset request
    class PasswordResetCallback extends ApiCallback<BaseResponse<Void>> {

        final UserSession userStore;
        final ResultCallback callback;

        PasswordResetCallback(UserSession store, ResultCallback cb) {
            this.userStore = store;
            this.callback = cb;
        }

        @Override
        public void onSuccess(BaseResponse<Void> ign) {
            userStore.clearSession();
            callback.complete(0, "密码重置成功");
        }

        @Override
        public void onError(ApiError e) {
            callback.complete(e.getCode(), e.getMsg());
        }
    }
