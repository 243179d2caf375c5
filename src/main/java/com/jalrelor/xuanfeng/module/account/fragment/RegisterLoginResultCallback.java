/*
 * Handles the login that RegisterResultCallback runs right after a successful registration; code 0
 * shows the message as success and opens the main screen from the owner's fragment, other codes
 * show it as an error.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import com.jalrelor.xuanfeng.callback.ResultCallback;
import com.jalrelor.xuanfeng.navigation.Navigator;
import com.jalrelor.xuanfeng.util.ToastUtils;

/**
 * Second stage after registration; hides the loading begun in registerAccount on both outcomes.
 */
class RegisterLoginResultCallback implements ResultCallback {

  /**
   * Reached through the owning RegisterResultCallback so the fragment it holds is used for hiding
   * loading and navigating.
   */
  final RegisterResultCallback owner;

  RegisterLoginResultCallback(RegisterResultCallback owner) {
    this.owner = owner;
  }

  @Override
  public void complete(int code, String message) {
    owner.fragment.hideLoading();
    if (code == 0) {
      ToastUtils.showSuccess(message);
      Navigator.openMain(owner.fragment.getActivity());
    } else {
      ToastUtils.showError(message);
    }
  }
}
