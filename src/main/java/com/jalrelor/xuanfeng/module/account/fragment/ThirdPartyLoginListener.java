/*
 * Passes a third-party login result to AccountSettingFragment: completion hands over the "name"
 * and "unionid" entries of the result map, while error or cancel run the ShareListener handling
 * and then hide the loading.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import com.jalrelor.xuanfeng.util.share.ShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class ThirdPartyLoginListener extends ShareListener {

  final AccountSettingFragment fragment;

  ThirdPartyLoginListener(AccountSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
    // Map.get returns null for a missing key, so onThirdLoginResult receives null when the
    // platform omits either entry.
    fragment.onThirdLoginResult(map.get("name"), map.get("unionid"));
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
