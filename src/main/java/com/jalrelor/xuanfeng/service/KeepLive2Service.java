package com.jalrelor.xuanfeng.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.jalrelor.xuanfeng.R;

/**
 * 保活通知服务
 */
public class KeepLive2Service extends Service {
    @Override
    public void onCreate() {
        super.onCreate();

        //noinspection deprecation
        Notification.Builder builder = new Notification.Builder(this);
        builder.setSmallIcon(R.drawable.app_logo);
        // Calling startForeground right away with a notification puts the service in the
        // foreground. The id 17 must match the cancel call of StopLiveServiceRunnable.
        startForeground(17, builder.build());

        // After about 100 ms the service leaves the foreground, cancels notification 17 and stops
        // itself, so the notification only shows briefly.
        new Handler().postDelayed(new StopLiveServiceRunnable(this), 100);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound. It can only be started.
        return null;
    }
}
