/*
 * Delayed step after a successful password change: opens the login screen using the activity of
 * the fragment held by the owning callback.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import com.jalrelor.xuanfeng.navigation.Navigator;

class PwdChangeNavigateTask implements Runnable {

  final PwdChangeResultCallback owner;

  PwdChangeNavigateTask(PwdChangeResultCallback owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    Navigator.startLogin(owner.fragment.getActivity());
  }
}
