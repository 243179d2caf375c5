package com.jalrelor.xuanfeng.module.speed.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click forwarder for ll_speed_type_global. The mode switch and any disconnect prompt
 * happen in onViewClicked.
 */
class SpeedTypeGlobalClickListener extends DebouncingOnClickListener {
  final SpeedTypeFragment_ViewBinding binding;
  final SpeedTypeFragment fragment;
  
   SpeedTypeGlobalClickListener(SpeedTypeFragment_ViewBinding binding, SpeedTypeFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // Its behaviour matches the smart and add listeners; each forwards the view that was
    // clicked.
    this.fragment.onViewClicked(view);
  }
}
