/*
 * Refreshes the locally cached user profile from the user info response. It broadcasts the new
 * UserBean on the default EventBus, then copies its fields into UserSession before reporting to an
 * optional callback.
 */
package com.jalrelor.xuanfeng.manager;

import com.blankj.utilcode.util.ObjectUtils;
import com.jalrelor.xuanfeng.callback.ResultCallback;
import com.jalrelor.xuanfeng.entity.UserBean;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.error.ApiError;
import com.jalrelor.xuanfeng.net.model.BaseResponse;

import org.greenrobot.eventbus.EventBus;

// Callback for the user info request
class UserInfoCallback extends ApiCallback<BaseResponse<UserBean>> {

    final UserSession userStore;
    final ResultCallback callback;

    UserInfoCallback(UserSession store, ResultCallback cb) {
        this.userStore = store;
        this.callback = cb;
    }

    @Override
    public void onSuccess(BaseResponse<UserBean> response) {
        UserBean user = response.data;
        // An empty payload is reported as code 70003 and returns before any event is posted or any
        // cached field is touched.
        if (ObjectUtils.isEmpty(user)) {
            if (callback != null) {
                callback.complete(70003, "接口返回数据错误");
            }
            return;
        }

        // 通知用户信息更新
        EventBus.getDefault().post(user);

        // 集中更新本地缓存
        userStore.setUsername(user.getUsername());
        userStore.setEmail(user.getEmail());
        // Fields are mapped as the code names them: VIP time becomes the expire time, and the read
        // flag becomes the login type.
        userStore.setExpireTime(user.getVipTime());
        userStore.setLoginType(user.getIsRead());
        userStore.setNickname(user.getNickName());
        userStore.setWechatName(user.getWechatName());

        if (callback != null) {
            callback.complete(0, "获取用户信息成功");
        }
    }

    @Override
    public void onError(ApiError e) {
        if (callback != null) {
            callback.complete(e.getCode(), e.getMsg());
        }
    }
}
