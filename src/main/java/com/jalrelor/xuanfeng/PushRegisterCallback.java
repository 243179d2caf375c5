package com.jalrelor.xuanfeng;

import com.jalrelor.xuanfeng.manager.UserSession;
import com.umeng.message.IUmengRegisterCallback;

/**
 * Keeps the push registration token as the device token that the login calls send.
 */
class PushRegisterCallback implements IUmengRegisterCallback {

    @Override
    public void onSuccess(String deviceToken) {
        // Only a successful registration stores the token; after a failure the session keeps
        // whatever token it held before.
        UserSession.getInstance().setDeviceToken(deviceToken);
    }

    @Override
    public void onFailure(String code, String msg) {
    }
}
