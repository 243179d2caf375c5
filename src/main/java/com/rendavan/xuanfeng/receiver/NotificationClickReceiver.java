/*
 * Opens a screen when a notification is clicked, chosen by the "type" field of the JSON string in
 * the "content" extra. Types 5, 2 and 0 put the main activity under a target screen when
 * UserManager reports a login, and under the login screen otherwise. Type -1 opens only the main
 * activity. Any exception during parsing or launching falls back to starting the app by its
 * package name.
 */
package com.rendavan.xuanfeng.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.AppUtils;
import com.rendavan.xuanfeng.manager.UserManager;
import com.rendavan.xuanfeng.constant.ContentType;
import com.rendavan.xuanfeng.module.account.activity.LoginActivity;
import com.rendavan.xuanfeng.module.general.activity.ProfileCommonActivity;
import com.rendavan.xuanfeng.module.main.activity.MainActivityV2;
import com.rendavan.xuanfeng.module.web.WebActivity;

import org.json.JSONObject;

public class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // The push payload carries a "type" that selects the screen to open
            String content = intent.getStringExtra("content");
            JSONObject jsonObject = new JSONObject(content);
            // A payload without "type" reads as "-1" and opens the main screen, while a type
            // matching no case below does nothing at all.
            String type = jsonObject.optString("type", "-1");

            switch (type) {
                case "-1": {
                    Intent mainIntent = new Intent(context, MainActivityV2.class);
                    // NEW_TASK is required because a receiver's context is not an activity.
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mainIntent);
                }
                break;
                case "5": {
                    Intent mainIntent = new Intent(context, MainActivityV2.class);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    Intent intent2;
                    if (UserManager.getInstance().isLogin()) {
                        intent2 = new Intent(context, ProfileCommonActivity.class);
                        intent2.putExtra("content_type", ContentType.NEWS);
                    } else {
                        intent2 = new Intent(context, LoginActivity.class);
                    }

                    // Started together, the main activity sits beneath intent2, so leaving the
                    // target screen returns to main. Only the first intent needs NEW_TASK.
                    context.startActivities(new Intent[]{mainIntent, intent2});
                }
                break;
                case "2": {
                    Intent mainIntent = new Intent(context, MainActivityV2.class);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    Intent intent2;
                    if (UserManager.getInstance().isLogin()) {
                        intent2 = new Intent(context, ProfileCommonActivity.class);
                        // Differs from case 5 only in the content_type value passed along.
                        intent2.putExtra("content_type", ContentType.PAY_PACKAGE);
                    } else {
                        intent2 = new Intent(context, LoginActivity.class);
                    }

                    context.startActivities(new Intent[]{mainIntent, intent2});
                }
                break;
                case "0": {
                    Intent intent1 = new Intent(context, MainActivityV2.class);
                    // Same launch pattern as the cases above, but the signed-in target is a web
                    // page.
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    Intent intent2;
                    if (UserManager.getInstance().isLogin()) {
                        // optString yields "" when the payload has no url, and that empty address
                        // is still passed to WebActivity together with a blank title.
                        String url = jsonObject.optString("url");
                        intent2 = new Intent(context, WebActivity.class);
                        intent2.putExtra("extra_title", "");
                        intent2.putExtra("extra_web_url", url);
                    } else {
                        intent2 = new Intent(context, LoginActivity.class);
                    }

                    context.startActivities(new Intent[]{intent1, intent2});
                }
                break;
            }
        } catch (Exception ignore) {
            // Any exception thrown while parsing or starting activities is handled here by launching
            // the app itself.
            AppUtils.launchApp(context.getPackageName());
        }
    }
}
