/*
 * Takes the keep-alive service out of the foreground, cancels its notification with id 17, and
 * then stops the service itself.
 */
package com.jalrelor.xuanfeng.service;

import android.app.NotificationManager;
import android.content.Context;

class StopLiveServiceRunnable implements Runnable {

    final KeepLive2Service service;

    StopLiveServiceRunnable(KeepLive2Service service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Passing true also removes the foreground notification before the explicit cancel below.
        service.stopForeground(true);
        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(17);
        service.stopSelf();
    }
}
