/*
 * Finishes a password change: hides the loading, and on code 0 stores the new email in
 * UserSession, shows a success toast and schedules the move to login; any other code shows the
 * message as an error.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import android.os.Handler;

import com.jalrelor.xuanfeng.callback.ResultCallback;
import com.jalrelor.xuanfeng.manager.UserSession;
import com.jalrelor.xuanfeng.util.ToastUtils;

class PwdChangeResultCallback implements ResultCallback {

  final PwdChangeFragment fragment;

  final String email;

  PwdChangeResultCallback(PwdChangeFragment fragment, String email) {
    this.fragment = fragment;
    this.email = email;
  }

  @Override
  public void complete(int code, String message) {
    fragment.hideLoading();
    if (code == 0) {
      UserSession.getInstance().setEmail(email);
      ToastUtils.showSuccess("你已成功修改密码，请重新登录");
      // The 1500 ms delay leaves the success toast visible before PwdChangeNavigateTask opens
      // login; new Handler() posts to the Looper of the thread running complete.
      new Handler().postDelayed(new PwdChangeNavigateTask(this), 1500);
    } else {
      ToastUtils.showError(message);
    }
  }
}
