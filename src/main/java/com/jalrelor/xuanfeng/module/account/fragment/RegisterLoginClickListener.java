/*
 * Forwards a click on iv_login to RegisterFragment.onViewClicked, which submits the registration;
 * ButterKnife's DebouncingOnClickListener base drops rapid repeat clicks.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterLoginClickListener extends DebouncingOnClickListener {

  final RegisterFragment_ViewBinding binding;

  final RegisterFragment fragment;

  RegisterLoginClickListener(RegisterFragment_ViewBinding binding, RegisterFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }

}
