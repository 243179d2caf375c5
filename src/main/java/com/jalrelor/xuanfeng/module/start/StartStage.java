package com.jalrelor.xuanfeng.module.start;

/**
 * Stages of the app start, in the order AccountManager runs them.
 */
public enum StartStage {
    FETCH_DOMAIN,
    FETCH_INIT,
    CHECK_VERSION,
    HOME_PAGE_SWITCH,
    FIRST_START,
    AUTO_LOGIN,
    /**
     * These last two are outcomes, not steps. onResult branches on them.
     */
    FINISH_MAIN,
    FINISH_LOGIN
}
