package com.jalrelor.xuanfeng.callback;

/**
 * Result of an account or start-up action: code 0 is success, any other code comes with a message.
 */
public interface ResultCallback {
    /**
     * Any non-zero code counts as failure, whatever its value, and comes with a message to show.
     */
    void complete(int code, String msg);
}
