package com.jalrelor.xuanfeng.module.speed.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SpeedTypeSecondClickListener extends DebouncingOnClickListener {
  final SpeedTypeFragment_ViewBinding binding;
  final SpeedTypeFragment fragment;
  
   SpeedTypeSecondClickListener(SpeedTypeFragment_ViewBinding binding, SpeedTypeFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // Its behaviour matches the first and third listeners; each forwards the view that was
    // clicked.
    this.fragment.onViewClicked(view);
  }
}
