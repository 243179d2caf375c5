/*
 * Forwards a click to SpeedTypeFragment.onViewClicked with the tapped view; the debouncing base
 * class filters rapid repeat clicks before doClick runs.
 */
package com.jalrelor.xuanfeng.module.speed.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SpeedTypeAddClickListener extends DebouncingOnClickListener {
  final SpeedTypeFragment_ViewBinding binding;
  final SpeedTypeFragment fragment;
  
   SpeedTypeAddClickListener(SpeedTypeFragment_ViewBinding binding, SpeedTypeFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onViewClicked(view);
  }
}
