/*
 * Handles the hardware back key for the share web screen: a back press first steps back through
 * the web view's history, and the fragment's own goBack runs only once no history is left.
 */
package com.jalrelor.xuanfeng.module.web;

import android.view.KeyEvent;
import android.view.View;

class ShareBackKeyListener implements View.OnKeyListener {

    final WebNewShareFragment fragment;

    ShareBackKeyListener(WebNewShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // A repeat count of zero limits this to the first press, so holding the key down does
            // not unwind several pages.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                if (fragment.mWebView != null && fragment.mWebView.canGoBack()) {
                    fragment.mWebView.goBack();
                } else {
                    fragment.goBack();
                }
                // Both branches consume the event, so the host does not also act on the back key.
                return true;
            }
        }
        return false;
    }
}
