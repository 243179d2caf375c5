/*
 * Finishes a password reset: hides the loading, then on code 0 shows the message as success and
 * goes back after a delay; other codes show it as an error.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import android.os.Handler;

import com.jalrelor.xuanfeng.callback.ResultCallback;
import com.jalrelor.xuanfeng.util.ToastUtils;

class PwdResetResultCallback implements ResultCallback {

  final PwdResetFragment fragment;

  PwdResetResultCallback(PwdResetFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void complete(int code, String message) {
    fragment.hideLoading();
    if (code == 0) {
      ToastUtils.showSuccess(message);
      // The 1500 ms delay keeps the success toast visible before PwdResetNavigateTask calls
      // goBack.
      new Handler().postDelayed(new PwdResetNavigateTask(this), 1500);
    } else {
      ToastUtils.showError(message);
    }
  }
}
