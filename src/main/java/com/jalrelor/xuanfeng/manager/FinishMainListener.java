/*
 * Maps a result code to the last startup stage, with 0 going to FINISH_MAIN and every other code
 * to FINISH_LOGIN. It then calls proceed in both cases, so the flow always reaches one of the two
 * pages.
 */
package com.jalrelor.xuanfeng.manager;

import com.jalrelor.xuanfeng.callback.ResultCallback;
import com.jalrelor.xuanfeng.module.start.StartStage;

// Startup finish callback: main page on success, login page otherwise
    class FinishMainListener implements ResultCallback {

        final AccountManager presenter;

        FinishMainListener(AccountManager presenter) {
            this.presenter = presenter;
        }

        @Override
        public void complete(int code, String msg) {
            if (code == 0) {
                presenter.stage = StartStage.FINISH_MAIN;
            } else {
                presenter.stage = StartStage.FINISH_LOGIN;
            }
            presenter.proceed();
        }
    }
