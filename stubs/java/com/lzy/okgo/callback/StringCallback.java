package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * Stand-in for OkGo's text callback.
 */
public abstract class StringCallback {

    /**
     * There are only success and error here; the library's callback also has start, finish and
     * progress hooks.
     */
    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
    }
}
