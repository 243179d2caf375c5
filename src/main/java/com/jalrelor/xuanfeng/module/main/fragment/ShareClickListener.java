/*
 * Forwards clicks on the title bar icon to ShareFragment.share, which does nothing until the share
 * info has loaded.
 */
package com.jalrelor.xuanfeng.module.main.fragment;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final ShareFragment fragment;
    ShareClickListener(ShareFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.share();
    }
}
