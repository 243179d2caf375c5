/*
 * Text watcher for the login account field. Only onTextChanged does anything, and it hands its
 * arguments unchanged to the fragment's onTextChanged. The before and after hooks are empty, and
 * the password field's watcher calls the same fragment method.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class LoginAccountWatcher implements TextWatcher {
    final LoginFragment_ViewBinding binding;
    final LoginFragment fragment;


    LoginAccountWatcher(LoginFragment_ViewBinding binding, LoginFragment fragment) {
        this.binding = binding;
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
