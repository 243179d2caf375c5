/*
 * Runnable that shows the fragment's loading indicator and then passes the four stored share
 * values to the fragment's share helper, in the order title, text, link, image.
 */
package com.jalrelor.xuanfeng.module.web;

class ShareTask implements Runnable {
    final WebNewShareFragment fragment;
    final String shareTitle;
    final String shareText;
    final String shareLink;
    final String shareImage;

    ShareTask(WebNewShareFragment fragment, String shareTitle, String shareText, String shareLink, String shareImage) {
        this.fragment = fragment;
        this.shareTitle = shareTitle;
        this.shareText = shareText;
        this.shareLink = shareLink;
        this.shareImage = shareImage;
    }

    @Override
    public void run() {
        fragment.showLoading();
        fragment.shareHelper.share(shareTitle, shareText, shareLink, shareImage);
    }
}
