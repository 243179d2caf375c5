/*
 * Passes a tap on the email view to AboutFragment.onViewClicked; DebouncingOnClickListener filters
 * out rapid repeat taps before doClick is reached.
 */
package com.jalrelor.xuanfeng.module.general.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EmailClickListener extends DebouncingOnClickListener {
  final AboutFragment_ViewBinding binding;

  final AboutFragment fragment;

  EmailClickListener(AboutFragment_ViewBinding binding, AboutFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onViewClicked(view);
  }
}
