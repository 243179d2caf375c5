/*
 * Moves startup to AUTO_LOGIN however the preceding request ends; stage is assigned before proceed
 * so that proceed reads the new value.
 */
package com.jalrelor.xuanfeng.manager;

import com.jalrelor.xuanfeng.module.start.StartStage;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.error.ApiError;
import com.jalrelor.xuanfeng.net.model.BaseResponse;

// Callback for the step before auto login
    class AutoLoginStepCallback extends ApiCallback<BaseResponse<Void>> {

        final AccountManager presenter;

        AutoLoginStepCallback(AccountManager presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onSuccess(BaseResponse<Void> response) {
            // Saved auto-login state is cleared only on success; on error it is kept and auto
            // login runs with it.
            presenter.clearAutoLoginState();
            presenter.stage = StartStage.AUTO_LOGIN;
            presenter.proceed();
        }

        @Override
        public void onError(ApiError e) {
            // Continue with auto login even on error
            presenter.stage = StartStage.AUTO_LOGIN;
            presenter.proceed();
        }
    }
