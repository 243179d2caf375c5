/*
 * Leads startup into CHECK_VERSION. Unlike the version check itself, error code 1 here is the
 * failing case and goes to handleError. Success and every other error code, such as the -1 from
 * ErrorResponseFactory, still advance to CHECK_VERSION.
 */
package com.jalrelor.xuanfeng.manager;

import com.jalrelor.xuanfeng.module.start.StartStage;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.error.ApiError;

// Callback for the step that leads to the version check
    class VersionStepCallback extends ApiCallback {

        final AccountManager presenter;

        VersionStepCallback(AccountManager presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onSuccess(Object o) {

            presenter.stage = StartStage.CHECK_VERSION;
            presenter.proceed();
        }

        @Override
        public void onError(ApiError e) {


            if (e.getCode() == 1) {
                presenter.handleError(e.getCode(), e.getMsg());
            } else {
                presenter.stage = StartStage.CHECK_VERSION;
                presenter.proceed();
            }

        }
    }
