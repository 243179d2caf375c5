/*
 * Deferred task posted by EmailBindSuccessCallback. When it runs, it reaches the fragment through
 * that callback and calls finishBinding.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

class EmailBindDelayRunnable implements Runnable {
    final EmailBindSuccessCallback successCallback;

    EmailBindDelayRunnable(EmailBindSuccessCallback emailBindSuccessCallback) {
        successCallback = emailBindSuccessCallback;
    }

    @Override
    public void run() {
        successCallback.fragment.finishBinding();
    }
}
