/*
 * Sends a tap on the WeChat subscription view to AboutFragment.onViewClicked;
 * DebouncingOnClickListener suppresses rapid repeat taps, so only accepted ones reach doClick.
 */
package com.jalrelor.xuanfeng.module.general.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WechatSubscribeClickListener extends DebouncingOnClickListener {
  final AboutFragment_ViewBinding binding;

  final AboutFragment fragment;

  WechatSubscribeClickListener(AboutFragment_ViewBinding binding, AboutFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onViewClicked(view);
  }
}
