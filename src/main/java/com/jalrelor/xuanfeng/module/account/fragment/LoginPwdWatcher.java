/*
 * Text watcher for the login password field. It forwards only onTextChanged, with the same
 * arguments, to the fragment's onTextChanged, and its before and after hooks do nothing. The
 * account field's watcher shares that fragment method.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class LoginPwdWatcher implements TextWatcher {
    final LoginFragment_ViewBinding binding;
    final LoginFragment fragment;

    LoginPwdWatcher(LoginFragment_ViewBinding viewBinding, LoginFragment fragment) {
        binding = viewBinding;

        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.onTextChanged(s, start, before, count);
    }
}
