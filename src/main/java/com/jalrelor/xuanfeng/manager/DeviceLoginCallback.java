/*
 * Finishes a device login for one account id. On success it marks the session as login type 2,
 * stores the account id, the reply's flag and login data, and then reports code 0 with a fixed
 * message. On failure it forwards the error's code and message.
 */
package com.jalrelor.xuanfeng.manager;

import com.jalrelor.xuanfeng.callback.ResultCallback;
import com.jalrelor.xuanfeng.entity.LoginBean;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.error.ApiError;
import com.jalrelor.xuanfeng.net.model.BaseResponse;

/**
 * 设备登录回调
 */
class DeviceLoginCallback extends ApiCallback<BaseResponse<LoginBean>> {

    final UserSession owner;
    final ResultCallback callback;
    final String accountId;

    DeviceLoginCallback(UserSession userSession, ResultCallback callback, String accountId) {
        this.owner = userSession;
        this.callback = callback;
        this.accountId = accountId;
    }

    @Override
    public void onSuccess(BaseResponse<LoginBean> result) {
        owner.setLoginType(2);
        owner.setAccountId(accountId);
        // Each session call reads result.data, so a success reply must carry login data.
        owner.setYunqueShow(result.data.getYunqueShow());
        owner.saveLoginInfo(result.data);
        // The caller is told only after the session holds the new login.
        callback.complete(0, "登录成功");
    }

    @Override
    public void onError(ApiError error) {
        callback.complete(error.getCode(), error.getMsg());
    }
}
