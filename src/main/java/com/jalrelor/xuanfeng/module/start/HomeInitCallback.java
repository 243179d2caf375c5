package com.jalrelor.xuanfeng.module.start;

import com.jalrelor.xuanfeng.entity.HomeInitBean;

/**
 * Result of the app start: the stage it ended in (FINISH_MAIN, FINISH_LOGIN, or the stage that
 * failed, with its code and message).
 */
public interface HomeInitCallback {
    /**
     * On a failed stage, msg is the text shown on the network error page.
     */
    void onResult(StartStage stage, int code, String msg, HomeInitBean data);
}
