/*
 * Debounced click handler for device login on the login screen. It forwards the clicked view to
 * the fragment's shared onViewClicked, which picks the action from that view.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginDeviceLoginClickListener extends DebouncingOnClickListener {

    final LoginFragment_ViewBinding binding;
    final LoginFragment fragment;

    LoginDeviceLoginClickListener(LoginFragment_ViewBinding viewBinding, LoginFragment loginFragment) {
        binding = viewBinding;

        fragment = loginFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
