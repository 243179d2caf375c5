/*
 * Delayed step after a successful password reset: returns from the reset page through the owner's
 * fragment.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

class PwdResetNavigateTask implements Runnable {

  final PwdResetResultCallback owner;

  PwdResetNavigateTask(PwdResetResultCallback owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.fragment.goBack();
  }
}
