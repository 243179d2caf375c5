/*
 * Completes a password change by saving the new password in UserSession only after the server
 * accepts it. On error the stored password stays as it was, and the server's code and message are
 * passed on.
 */
package com.jalrelor.xuanfeng.manager;

import com.jalrelor.xuanfeng.callback.ResultCallback;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.error.ApiError;
import com.jalrelor.xuanfeng.net.model.BaseResponse;

// Callback for the password change request
    class PasswordChangeCallback extends ApiCallback<BaseResponse<Void>> {

        final UserSession userStore;
        final String newPassword;
        final ResultCallback callback;

        PasswordChangeCallback(UserSession store, String pwd, ResultCallback cb) {
            this.userStore = store;
            this.newPassword = pwd;
            this.callback = cb;
        }

        @Override
        public void onSuccess(BaseResponse<Void> ign) {
            userStore.setPassword(newPassword);
            // callback is not null-checked here, so it must be supplied.
            callback.complete(0, "密码修改成功");
        }

        @Override
        public void onError(ApiError e) {
            callback.complete(e.getCode(), e.getMsg());
        }
    }
