/*
 * Scheduled by LineListFragment.switchLine 400 ms after a line is chosen; it announces the switch
 * on EventBus and reloads that list.
 */
package com.jalrelor.xuanfeng.module.speed.fragment.line;

import com.jalrelor.xuanfeng.entity.SpeedEvent;

import org.greenrobot.eventbus.EventBus;

class SwitchLineRunnable implements Runnable {
  final LineListFragment fragment;
  
   SwitchLineRunnable(LineListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    // Posts SpeedEvent(1) on EventBus first, then refreshes the fragment.
    EventBus.getDefault().post(new SpeedEvent(1));
    fragment.refresh();
  }
}
