/*
 * Debounced click handler for the agreement control on the login screen. It hands the clicked view
 * to the fragment's shared onViewClicked, which routes by view.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginAgreementClickListener extends DebouncingOnClickListener {
    final LoginFragment_ViewBinding binding;
    final LoginFragment fragment;


    LoginAgreementClickListener(LoginFragment_ViewBinding viewBinding, LoginFragment loginFragment) {
        binding = viewBinding;

        fragment = loginFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
