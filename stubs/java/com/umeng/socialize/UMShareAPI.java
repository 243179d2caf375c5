package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Umeng share's sign-in (a sign-in service is not rebuilt): every sign-in is
 * cancelled, unless a test has handed in the identity the platform would give.
 */
public class UMShareAPI {

    public static final int ACTION_AUTHORIZE = 0;
    public static final int ACTION_DELETE = 1;
    public static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI instance = new UMShareAPI();

    private static Map<String, String> identity;

    /**
     * For tests: the identity ("name", "unionid", ...) the next sign-ins give; null cancels them.
     */
    public static void setIdentity(Map<String, String> data) {
        identity = data;
    }

    public static UMShareAPI get(Context context) {
        return instance;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        answer(media, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        answer(media, ACTION_GET_PROFILE, listener);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        listener.onComplete(media, ACTION_DELETE, new HashMap<>());
    }

    private void answer(SHARE_MEDIA media, int action, UMAuthListener listener) {
        listener.onStart(media);
        if (identity == null) {
            listener.onCancel(media, action);
        } else {
            listener.onComplete(media, action, new HashMap<>(identity));
        }
    }
}
