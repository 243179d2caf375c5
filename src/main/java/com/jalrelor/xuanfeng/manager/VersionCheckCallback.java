/*
 * Handles the version check during startup: a successful response is logged and its VersionBean is
 * passed to handleVersion, which decides what happens next. Errors either move startup on or stop
 * it.
 */
package com.jalrelor.xuanfeng.manager;

import com.blankj.utilcode.util.LogUtils;
import com.jalrelor.xuanfeng.entity.VersionBean;
import com.jalrelor.xuanfeng.module.start.StartStage;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.error.ApiError;
import com.jalrelor.xuanfeng.net.model.BaseResponse;

// Callback for check_version
    class VersionCheckCallback extends ApiCallback<BaseResponse<VersionBean>> {

        final AccountManager presenter;

        VersionCheckCallback(AccountManager presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onSuccess(BaseResponse<VersionBean> response) {
            LogUtils.e(response.data);
            VersionBean ver = response.data;
            presenter.handleVersion(ver);
        }

        @Override
        public void onError(ApiError e) {
            // 无需更新
            if (e.getCode() == 1) {
                // Error code 1 means no update is needed, so startup moves on to HOME_PAGE_SWITCH;
                // any other code stops at handleError.
                presenter.stage = StartStage.HOME_PAGE_SWITCH;
                presenter.proceed();
            } else {
                presenter.handleError(e.getCode(), e.getMsg());
            }
        }
    }
