/*
 * Runs when WeChat authorization completes. It stores the returned "name" in the user session and
 * logs in through the fragment with "unionid" as a "wechat" user. A missing key passes null along.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import com.jalrelor.xuanfeng.manager.UserSession;
import com.jalrelor.xuanfeng.util.share.ShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class WechatLoginCallback extends ShareListener {

    final LoginFragment fragment;

    WechatLoginCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
        UserSession.getInstance().setWechatName(data.get("name"));
        fragment.thirdPartyLogin(data.get("unionid"), "wechat");
    }
}
