/*
 * Forwards a click on the send-code control to PwdChangeFragment.onViewClicked with the clicked
 * view; ButterKnife's DebouncingOnClickListener base drops rapid repeat clicks before doClick
 * runs.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PwdChangeCodeClickListener extends DebouncingOnClickListener {

  final PwdChangeFragment_ViewBinding binding;

  final PwdChangeFragment fragment;

  PwdChangeCodeClickListener(PwdChangeFragment_ViewBinding binding, PwdChangeFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }

}
