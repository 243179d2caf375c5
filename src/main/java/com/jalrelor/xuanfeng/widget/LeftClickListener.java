/*
 * Forwards clicks to the CommonTopBar's leftListener, read at click time so a listener set later
 * still applies; with none set the click is ignored.
 */
package com.jalrelor.xuanfeng.widget;

import android.view.View;

class LeftClickListener implements View.OnClickListener {

    final CommonTopBar topBar;

    LeftClickListener(final CommonTopBar bar) {
        this.topBar = bar;
    }

    @Override
    public void onClick(View v) {
        if (topBar.leftListener != null) {
            topBar.leftListener.onClick(v);
        }
    }
}
