/*
 * Completes a username/password login. On success it stores the credentials and the returned
 * session data, then reports code 0 to the caller. On error 60001 it makes one attempt to force
 * the account offline through UserSession.requestOffline; RetryLoginListener then reads the
 * account and password fields to log in again. UserSession.retryAllowed limits this to one
 * attempt, and any other error, or a second 60001, goes to the caller unchanged.
 */
package com.jalrelor.xuanfeng.manager;

import com.jalrelor.xuanfeng.entity.LoginBean;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.error.ApiError;
import com.jalrelor.xuanfeng.net.model.BaseResponse;
import com.jalrelor.xuanfeng.callback.ResultCallback;

/**
 * 登录回调
 */

class LoginCallback extends ApiCallback<BaseResponse<LoginBean>> {

    final UserSession owner;

    final String account;

    final String password;

    final ResultCallback callback;

    LoginCallback(UserSession userSession, String username, String password, ResultCallback resultCallback) {
        this.owner = userSession;
        this.account = username;
        this.password = password;
        this.callback = resultCallback;
    }

    @Override
    public void onSuccess(BaseResponse<LoginBean> result) {
        //save
        UserSession.getInstance().setLoginType(1);
        UserSession.getInstance().setAccountId(account);
        UserSession.getInstance().setPassword(password);
        UserSession.getInstance().setYunqueShow(result.data.getYunqueShow());
        owner.saveLoginInfo(result.data);
        callback.complete(0, "登录成功");
    }

    @Override
    public void onError(ApiError error) {
        //如果是60001  直接下线
        if (error.getErrorCode() == 60001) {
            // 只重试一次
            if (owner.retryAllowed) {
                // Cleared before the offline request, so a retried login that fails with 60001
                // again reports the error instead of looping.
                owner.retryAllowed = false;
                // 请求下线
                owner.requestOffline(account, new RetryLoginListener(this));
            } else {
                callback.complete(error.getErrorCode(), error.getErrorMessage());
            }
        } else {
            callback.complete(error.getErrorCode(), error.getErrorMessage());
        }
    }
}
