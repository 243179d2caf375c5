/*
 * Finishes a third-party login. On success it marks the session as login type 3 and stores the
 * third-party id and origin given at construction, along with the reply's flag and login data, and
 * then reports code 0. On failure it forwards the error's code and message unchanged.
 */
package com.jalrelor.xuanfeng.manager;

import com.jalrelor.xuanfeng.callback.ResultCallback;
import com.jalrelor.xuanfeng.entity.LoginBean;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.error.ApiError;
import com.jalrelor.xuanfeng.net.model.BaseResponse;

/**
 * 三方登录回调
 */
class SignInCallback extends ApiCallback<BaseResponse<LoginBean>> {

    final UserSession owner;
    final String id;
    final String origin;
    final ResultCallback callback;

    SignInCallback(UserSession userSession, String id, String origin, ResultCallback callback) {
        this.owner = userSession;
        this.id = id;
        this.origin = origin;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse<LoginBean> result) {
        // Type 3 sets this login apart from the device login, which stores type 2.
        owner.setLoginType(3);
        owner.setThirdLoginCode(id);
        owner.setThirdLoginOrigin(origin);
        owner.setYunqueShow(result.data.getYunqueShow());
        owner.saveLoginInfo(result.data);
        // Reported last, so the session is already filled when the caller hears of success.
        callback.complete(0, "登录成功");
    }

    @Override
    public void onError(ApiError error) {
        callback.complete(error.getCode(), error.getMsg());
    }
}
