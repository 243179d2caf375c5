/*
 * Turns each incoming push message into a system notification. onMessage first makes sure the four
 * channels exist, parses the message body, and reads the type field of its custom JSON to pick a
 * channel. It wraps the custom JSON in a broadcast PendingIntent aimed at the notification click
 * receiver, which routes the tap later. showNotification then posts the notification under a
 * random id. An exception anywhere in this path is logged and the app is launched.
 */
package com.jalrelor.xuanfeng.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.receiver.NotificationClickReceiver;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import java.util.Random;

import org.json.JSONObject;

/**
 * 友盟消息推送处理
 */
public class UmengPushService extends UmengMessageService {

    @Override
    public void onMessage(Context context, Intent intent) {
        try {
            // Channels are created on every message before anything is posted, because from
            // Android O a notification sent to a channel that does not exist is not shown.
            createNotificationChannels();
            String message = intent.getStringExtra("body");
            LogUtils.e("友盟推送消息：" + message);
            UMessage uMessage = new UMessage(new JSONObject(message));

            // A custom payload that is not JSON throws here; a missing type matches no case below
            // and falls to the app channel.
            String custom = new JSONObject(uMessage.custom).optString("type");
            // A random request code keeps each PendingIntent distinct, so FLAG_UPDATE_CURRENT does
            // not overwrite the extras of an earlier notification still on screen.
            int requestCode = new Random(System.nanoTime()).nextInt();
            Intent broadcastReceiver = new Intent(getApplicationContext(), NotificationClickReceiver.class);
            // The raw custom string is passed on unchanged, and the receiver parses its type again
            // to route the tap.
            broadcastReceiver.putExtra("content", uMessage.custom);

            String channelId;
            switch (custom) {
                case "5":    // 消息页
                    channelId = "message";
                    break;
                case "2":    // 套餐
                    channelId = "buy";
                    break;
                case "0":    // H5活动
                    channelId = "activity";
                    break;
                case "-1":   // 首页
                // Type -1 and every unknown type share the low-importance app channel.
                default:
                    channelId = "app";
                    break;
            }

            PendingIntent contentIntent = PendingIntent.getBroadcast(
                    context,
                    requestCode,
                    broadcastReceiver,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            showNotification(context, uMessage.title, uMessage.text, contentIntent, channelId);
        } catch (Exception e) {
            // Every parse or display failure ends here: it is logged and the message is dropped.
            LogUtils.e(e);
            // The app is opened as a fallback after the error is logged.
            AppUtils.launchApp(context.getPackageName());
        }
    }

    private void showNotification(Context context, String title, String content, PendingIntent contentIntent, String channelId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        final Notification notification = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.app_logo)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .build();
        // A random id lets each message keep its own notification instead of replacing the
        // previous one.
        int notifyId = new Random(System.nanoTime()).nextInt();
        if (manager != null) {
            manager.notify(notifyId, notification);
        }
    }

    private void createNotificationChannels() {
        // Below Android O channels do not exist, and the builder ignores the channel id there.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            createNotificationChannel("app", "普通提醒", NotificationManager.IMPORTANCE_LOW);
            createNotificationChannel("message", "消息提醒", NotificationManager.IMPORTANCE_HIGH);
            createNotificationChannel("activity", "活动提醒", NotificationManager.IMPORTANCE_HIGH);
            createNotificationChannel("buy", "套餐", NotificationManager.IMPORTANCE_HIGH);
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, String channelName, int importance) {
        // A repeat call with an existing id updates at most the channel name and keeps the user's
        // settings, so running this on every message is accepted.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.setShowBadge(true);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // 移除友盟默认渠道
        notificationManager.deleteNotificationChannel("upush_default");
        notificationManager.createNotificationChannel(channel);
    }
}
