/*
 * Moves startup to FETCH_INIT when the previous step reports code 0. Any other code, negative ones
 * included, goes with its message to handleError and the stage is left unchanged.
 */
package com.jalrelor.xuanfeng.manager;

import com.jalrelor.xuanfeng.callback.ResultCallback;
import com.jalrelor.xuanfeng.module.start.StartStage;

// Callback for fetch domain step
    class FetchInitStepListener implements ResultCallback {

        final AccountManager presenter;

        FetchInitStepListener(AccountManager presenter) {
            this.presenter = presenter;
        }

        @Override
        public void complete(int code, String msg) {
            if (code == 0) {
                presenter.stage = StartStage.FETCH_INIT;
                presenter.proceed();
            } else {
                presenter.handleError(code, msg);
            }
        }
    }
