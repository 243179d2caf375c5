/*
 * Takes the Facebook login result for the login fragment. On success it logs the access token and
 * passes that token's user id to thirdPartyLogin with type "facebook". Cancel is only logged, and
 * an error is logged and also shown as a toast.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import com.blankj.utilcode.util.LogUtils;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.jalrelor.xuanfeng.util.ToastUtils;

class FacebookLoginCallback implements FacebookCallback<LoginResult> {

    final LoginFragment fragment;

    FacebookLoginCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(LoginResult result) {
        handleSuccess(result);
    }

    public void handleSuccess(LoginResult result) {
        LogUtils.e("onSuccess" + result.getAccessToken().toString());
        // Only the user id from the access token goes to the fragment, not the token string.
        fragment.thirdPartyLogin(result.getAccessToken().getUserId(), "facebook");
    }

    @Override
    public void onCancel() {
        LogUtils.e("onCancel");
    }

    @Override
    public void onError(FacebookException error) {
        LogUtils.e("onError" + error.toString());
        ToastUtils.showError("Facebook连接失败！");
    }
}
