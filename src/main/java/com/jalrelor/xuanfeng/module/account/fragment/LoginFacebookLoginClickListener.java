/*
 * Debounced click handler for the Facebook control on the login screen. It passes the clicked view
 * to onViewClicked, where the fragment chooses the action by view.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginFacebookLoginClickListener extends DebouncingOnClickListener {
    final LoginFragment_ViewBinding binding;
    final LoginFragment fragment;

    LoginFacebookLoginClickListener(LoginFragment_ViewBinding viewBinding, LoginFragment loginFragment) {
        binding = viewBinding;

        fragment = loginFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
