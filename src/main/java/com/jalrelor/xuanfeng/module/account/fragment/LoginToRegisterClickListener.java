/*
 * Forwards a click on the register link to LoginFragment.onViewClicked with the clicked view;
 * ButterKnife's DebouncingOnClickListener base drops rapid repeat clicks before doClick runs.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginToRegisterClickListener extends DebouncingOnClickListener {

  final LoginFragment_ViewBinding binding;

  final LoginFragment fragment;

  LoginToRegisterClickListener(LoginFragment_ViewBinding binding, LoginFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }

}
