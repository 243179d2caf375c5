/*
 * Relays the outcome of a third-party authorization to AccountSettingFragment: completion calls
 * onAuthComplete and ignores the result map, while error and cancel first run the ShareListener
 * handling and then hide the fragment's loading.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import com.jalrelor.xuanfeng.util.share.ShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class AccountSettingShareListener extends ShareListener {

  final AccountSettingFragment fragment;

  AccountSettingShareListener(AccountSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
    fragment.onAuthComplete();
  }

  @Override
  public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
    super.onError(share_media, i, throwable);
    fragment.hideLoading();
  }

  @Override
  public void onCancel(SHARE_MEDIA share_media, int i) {
    super.onCancel(share_media, i);
    fragment.hideLoading();
  }
}
