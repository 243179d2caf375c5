/*
 * Forwards a click on the confirm control to PwdResetFragment.onViewClicked with the clicked view;
 * ButterKnife's DebouncingOnClickListener base drops rapid repeat clicks before doClick runs.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PwdResetConfirmClickListener extends DebouncingOnClickListener {

  final PwdResetFragment_ViewBinding binding;

  final PwdResetFragment fragment;

  PwdResetConfirmClickListener(PwdResetFragment_ViewBinding binding,
      PwdResetFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }

}
