/*
 * Debounced click handler for the WeChat control on the login screen. It forwards the clicked view
 * to the fragment's shared onViewClicked, which routes the click.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginWechatLoginClickListener extends DebouncingOnClickListener {
    final LoginFragment_ViewBinding binding;
    final LoginFragment fragment;


    LoginWechatLoginClickListener(LoginFragment_ViewBinding viewBinding, LoginFragment loginFragment) {
        binding = viewBinding;

        fragment = loginFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
