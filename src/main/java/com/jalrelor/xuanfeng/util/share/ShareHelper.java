/*
 * Builds a web card from the title, text, link and optional picture, then opens the share board
 * limited to WeChat friends and moments, with this object as the listener. The SDK then calls
 * onResult, onError or onCancel, and each of them shows a toast. Only onResult also reports the
 * share to the server through UserApi.addShareTime.
 */
package com.jalrelor.xuanfeng.util.share;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.net.api.UserApi;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.model.BaseResponse;
import com.jalrelor.xuanfeng.util.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a web page through the share SDK's board (WeChat friends or moments); a share that went
 * out earns the account the server's share time.
 */
public class ShareHelper implements UMShareListener {

    private final Activity activity;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public void share(String title, String text, String link, String image) {
        UMWeb web = new UMWeb(link);
        web.setTitle(title);
        web.setDescription(text);
        // Without a picture the card goes out with no thumbnail.
        if (!TextUtils.isEmpty(image)) {
            web.setThumb(new UMImage(activity, image));
        }
        new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .setCallback(this)
                .open();
    }

    @Override
    public void onStart(SHARE_MEDIA media) {
    }

    @Override
    public void onResult(SHARE_MEDIA media) {
        ToastUtils.showSuccess(StringUtils.getString(R.string.share_success));
        // The success handler is empty, so an error reply falls through to ApiCallback's default
        // toast. The activity is the tag, so ApiClient.cancel(activity) drops the reply.
        UserApi.addShareTime(new ApiCallback<BaseResponse<Void>>() {
            @Override
            public void onSuccess(BaseResponse<Void> response) {
            }
        }, activity);
    }

    @Override
    public void onError(SHARE_MEDIA media, Throwable throwable) {
        ToastUtils.showError(StringUtils.getString(R.string.share_failed));
    }

    @Override
    public void onCancel(SHARE_MEDIA media) {
        ToastUtils.show(StringUtils.getString(R.string.share_cancel));
    }
}
