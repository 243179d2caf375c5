/*
 * Requests the logged-in user's info from api/users/info with no parameters and hands the parsed
 * reply to the callback.
 */
package com.jalrelor.xuanfeng.http.api;

import com.jalrelor.xuanfeng.entity.UserBean;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.client.ApiClient;
import com.jalrelor.xuanfeng.net.model.BaseResponse;

/**
 * The logged-in user's info
 */
public class UserInfoApi {
    private static final String USER_INFO_PATH = "api/users/info";

    /**
     * The tag goes to ApiClient with the request, so a page that passes itself can drop the reply
     * with ApiClient.cancel(this), as ContentFragment does in onDestroy.
     */
    public static void getUserInfo(ApiCallback<BaseResponse<UserBean>> callback, Object tag) {
        ApiClient.request(USER_INFO_PATH, callback, tag);
    }
}
