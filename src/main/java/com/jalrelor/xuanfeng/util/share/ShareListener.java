package com.jalrelor.xuanfeng.util.share;

import com.jalrelor.xuanfeng.util.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Sign-in listener of the share SDK: subclasses take the result; errors and cancels are shown.
 */
public abstract class ShareListener implements UMAuthListener {

    /**
     * Nothing is shown when sign-in starts. onComplete is left to subclasses, which take the
     * result.
     */
    @Override
    public void onStart(SHARE_MEDIA media) {
    }

    @Override
    public void onError(SHARE_MEDIA media, int action, Throwable throwable) {
        ToastUtils.showError("授权失败：" + throwable.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA media, int action) {
        ToastUtils.show("已取消授权");
    }
}
