/*
 * First stage after submitting a registration: on code 0 it shows the message and logs in with the
 * entered credentials, passing RegisterLoginResultCallback; on failure it hides the loading and
 * shows the error.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import com.jalrelor.xuanfeng.callback.ResultCallback;
import com.jalrelor.xuanfeng.manager.UserSession;
import com.jalrelor.xuanfeng.util.TextInputUtils;
import com.jalrelor.xuanfeng.util.ToastUtils;

class RegisterResultCallback implements ResultCallback {

  final RegisterFragment fragment;

  RegisterResultCallback(RegisterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void complete(int code, String message) {
    if (code == 0) {
      ToastUtils.showSuccess(message);
      // Loading stays shown on success because the follow-up login hides it; the account and
      // password are read from the fields again when the reply arrives.
      UserSession.getInstance().login(TextInputUtils.getText(fragment.mEtAccount),
          TextInputUtils.getText(fragment.mEtPwd), new RegisterLoginResultCallback(this));
    } else {
      fragment.hideLoading();
      ToastUtils.showError(message);
    }
  }
}
