/*
 * Handles a bare MyIPBean response rather than a BaseResponse wrapper; it keeps the AccountManager
 * it was built with, and neither handler changes any state.
 */
package com.jalrelor.xuanfeng.manager;

import com.jalrelor.xuanfeng.entity.MyIPBean;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.error.ApiError;

class MyIpCallback extends ApiCallback<MyIPBean> {

    final AccountManager presenter;

    MyIpCallback(AccountManager presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(MyIPBean myIPBean) {

    }

    @Override
    public void onError(ApiError error) {

    }
}
