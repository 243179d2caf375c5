package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng share's platform names (Umeng share is not served by any registry).
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    FACEBOOK
}
