package com.jalrelor.xuanfeng.module.speed.fragment.line;

import com.jalrelor.xuanfeng.entity.SpeedEvent;

import org.greenrobot.eventbus.c_2;

class SwitchLineRunnable implements Runnable {
  final LineListFragment fragment;
  
   SwitchLineRunnable(LineListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    // Builds SpeedEvent(1) for c_2 first, then refreshes the fragment.
    c_2.a().d(new SpeedEvent(1));
    fragment.refresh();
  }
}
