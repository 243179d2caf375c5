/*
 * Routes a tap on a push notification to a screen. The broadcast carries a JSON string in its
 * content extra, and that JSON's type field picks the destination. For types 5, 2 and 0 two
 * activities start together, the main screen underneath and the target on top, so leaving the
 * target lands on the main screen. Users who are not logged in get the login screen in place of
 * the target. Any failure while reading or routing falls back to launching the app.
 */
package com.jalrelor.xuanfeng.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.AppUtils;
import com.jalrelor.xuanfeng.module.account.activity.LoginActivity;
import com.jalrelor.xuanfeng.module.general.activity.ProfileCommonActivity;
import com.jalrelor.xuanfeng.module.main.activity.MainActivityV2;
import com.jalrelor.xuanfeng.module.web.WebActivity;
import com.jalrelor.xuanfeng.navigation.AccountPage;
import com.jalrelor.xuanfeng.manager.UserSession;

import org.json.JSONObject;

/**
 * 通知栏点击处理
 */
public class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // A missing extra gives null here, which makes the JSONObject constructor throw and
            // sends control to the catch block.
            String content = intent.getStringExtra("content");
            JSONObject contentObj = new JSONObject(content);
            // A payload without a type defaults to -1 and opens the main screen; a type matching
            // no case starts nothing.
            String msgType = contentObj.optString("type", "-1");
            switch (msgType) {
                case "5": {// 消息页
                    Intent[] intents = new Intent[2];
                    Intent mainIntent = new Intent(context, MainActivityV2.class);
                    // NEW_TASK is needed because a receiver's context is not an activity; only the
                    // first intent in the array carries it.
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    Intent commonIntent;
                    if (UserSession.getInstance().isLoggedIn()) {
                        commonIntent = new Intent(context, ProfileCommonActivity.class);
                        // The content_type extra tells the profile screen which page to open.
                        commonIntent.putExtra("content_type", AccountPage.NEWS);
                    } else {
                        commonIntent = new Intent(context, LoginActivity.class);
                    }
                    intents[0] = mainIntent;
                    intents[1] = commonIntent;
                    // The main screen is first in the array, so it sits below the target in the
                    // back stack.
                    context.startActivities(intents);
                    break;
                }
                case "2": {// 套餐
                    Intent[] intents = new Intent[2];
                    Intent mainIntent = new Intent(context, MainActivityV2.class);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    Intent commonIntent;
                    if (UserSession.getInstance().isLoggedIn()) {
                        commonIntent = new Intent(context, ProfileCommonActivity.class);
                        commonIntent.putExtra("content_type", AccountPage.PAY_PACKAGE);
                    } else {
                        commonIntent = new Intent(context, LoginActivity.class);
                    }
                    intents[0] = mainIntent;
                    intents[1] = commonIntent;
                    context.startActivities(intents);
                    break;
                }
                case "0": {// H5活动
                    Intent[] intents = new Intent[2];
                    Intent mainIntent = new Intent(context, MainActivityV2.class);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    Intent commonIntent;
                    if (UserSession.getInstance().isLoggedIn()) {
                        // The page address comes from the url field of the same payload, and the
                        // title is passed empty.
                        String url = contentObj.optString("url");
                        commonIntent = new Intent(context, WebActivity.class);
                        commonIntent.putExtra(WebActivity.EXTRA_TITLE, "");
                        commonIntent.putExtra(WebActivity.EXTRA_WEB_URL, url);
                    } else {
                        commonIntent = new Intent(context, LoginActivity.class);
                    }
                    intents[0] = mainIntent;
                    intents[1] = commonIntent;
                    context.startActivities(intents);
                    break;
                }
                case "-1": {// 首页
                    // Type -1 opens only the main screen, with no second activity on top.
                    Intent mainIntent = new Intent(context, MainActivityV2.class);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mainIntent);
                    break;
                }
            }
        } catch (Exception e) {
            // A malformed payload or a failed start ends here, and the app is opened through its
            // launcher entry.
            AppUtils.launchApp(context.getPackageName());
        }
    }

}
