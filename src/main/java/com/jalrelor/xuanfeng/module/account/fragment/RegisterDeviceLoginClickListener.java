/*
 * Forwards a click on the device-login icon to RegisterFragment.onViewClicked, which starts the
 * device login; ButterKnife's DebouncingOnClickListener base drops rapid repeat clicks.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterDeviceLoginClickListener extends DebouncingOnClickListener {

  final RegisterFragment_ViewBinding binding;

  final RegisterFragment fragment;

  RegisterDeviceLoginClickListener(RegisterFragment_ViewBinding binding,
      RegisterFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }

}
