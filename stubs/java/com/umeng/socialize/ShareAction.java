package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

/**
 * Stand-in for Umeng share's share call (the sharing platforms are outside services): the share
 * board picks its first platform, and the share is cancelled unless a test has handed in the inbox
 * where that platform's shares arrive.
 */
public class ShareAction {

    private static List<UMWeb> inbox;

    private SHARE_MEDIA[] displayList = {SHARE_MEDIA.WEIXIN};
    private UMWeb web;
    private UMShareListener listener;

    /**
     * For tests: the list that the shared pages are added to; null cancels every share.
     */
    public static void setInbox(List<UMWeb> pages) {
        inbox = pages;
    }

    public ShareAction(Activity activity) {
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        web = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener shareListener) {
        listener = shareListener;
        return this;
    }

    /**
     * Opens the share board.
     */
    public void open() {
        SHARE_MEDIA media = displayList[0];
        listener.onStart(media);
        if (inbox == null) {
            listener.onCancel(media);
        } else {
            inbox.add(web);
            listener.onResult(media);
        }
    }
}
