/*
 * Handles the back key for ShareFragment. The WebView's own history is stepped back first, and the
 * fragment's goBack runs only when the WebView is null or has no history left.
 */
package com.jalrelor.xuanfeng.module.main.fragment;

import android.view.KeyEvent;
import android.view.View;

class ShareFragmentBackKeyListener implements View.OnKeyListener {
    final ShareFragment fragment;

    ShareFragmentBackKeyListener(ShareFragment shareFragment) {
        this.fragment = shareFragment;
    }

    @Override // android.view.View.OnKeyListener
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // only a first ACTION_DOWN of the back key is handled
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getRepeatCount() != 0) {
            // Returning false leaves other keys, key-ups and repeats to the default handling.
            return false;
        }
        if (fragment.mWebView == null || !fragment.mWebView.canGoBack()) {
            fragment.goBack();
            return true;
        }
        fragment.mWebView.goBack();
        return true;
    }
}
