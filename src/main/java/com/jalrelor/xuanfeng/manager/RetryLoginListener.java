/*
 * Receives the result of the forced-offline request made by LoginCallback and, on code 0, repeats
 * the login with the same account and password.
 */
package com.jalrelor.xuanfeng.manager;

import com.jalrelor.xuanfeng.callback.ResultCallback;

/**
 * 下线完成后重新登录
 */

class RetryLoginListener implements ResultCallback {

    final LoginCallback owner;

    RetryLoginListener(LoginCallback loginCallback) {
        this.owner = loginCallback;
    }

    @Override
    public void complete(int code, String message) {
        if (code == 0) {
            owner.owner.login(owner.account, owner.password, new ReloginCallback(this));
        } else {
            // Any non-zero offline result reaches the original caller as -1, not as its own code.
            owner.callback.complete(-1, "下线失败");
        }
    }
}
