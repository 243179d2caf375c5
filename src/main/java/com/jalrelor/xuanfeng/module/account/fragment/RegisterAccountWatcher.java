/*
 * Watches the account field and passes every text change to RegisterFragment.onTextChanged, which
 * re-checks whether the submit button may be enabled.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class RegisterAccountWatcher implements TextWatcher {

  final RegisterFragment_ViewBinding binding;

  final RegisterFragment fragment;

  RegisterAccountWatcher(RegisterFragment_ViewBinding binding, RegisterFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    fragment.onTextChanged(s, start, before, count);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void afterTextChanged(Editable s) {
  }

}
