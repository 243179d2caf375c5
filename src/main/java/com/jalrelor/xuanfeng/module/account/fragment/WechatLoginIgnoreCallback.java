/*
 * WeChat share listener whose completion handler is empty. A completion reported to it neither
 * changes the session nor starts a login.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import com.jalrelor.xuanfeng.util.share.ShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class WechatLoginIgnoreCallback extends ShareListener {

    final LoginFragment fragment;

    WechatLoginIgnoreCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
    }
}
