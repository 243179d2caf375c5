/*
 * Forwards clicks to the CommonTopBar's rightListener, read at click time so a listener set later
 * still applies; with none set the click is ignored.
 */
package com.jalrelor.xuanfeng.widget;

import android.view.View;

class RightClickListener implements View.OnClickListener {

    final CommonTopBar topBar;

    RightClickListener(final CommonTopBar bar) {
        this.topBar = bar;
    }

    @Override
    public void onClick(View v) {
        if (topBar.rightListener != null) {
            topBar.rightListener.onClick(v);
        }
    }
}
