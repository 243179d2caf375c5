package com.jalrelor.xuanfeng.manager;

import com.jalrelor.xuanfeng.callback.ResultCallback;

/**
 * Hands the result of the login after the take-offline request to the first login's caller.
 */
class ReloginCallback implements ResultCallback {

    private final RetryLoginListener owner;

    ReloginCallback(RetryLoginListener retryLoginListener) {
        this.owner = retryLoginListener;
    }

    /**
     * Reaches the first login's callback through the retry listener's owner; code and message are
     * passed on unchanged.
     */
    @Override
    public void complete(int code, String msg) {
        owner.owner.callback.complete(code, msg);
    }
}
