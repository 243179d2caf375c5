/*
 * Handles a tap on a push notification: onMessage reads the JSON in the "body" extra, picks a
 * screen from its "type" field, and then finishes. Each handled type starts MainActivityV2 in a
 * new task with a target screen stacked on top, or LoginActivity on top when no user is logged in.
 * If the body fails to parse, the app is launched instead.
 */
package com.jalrelor.xuanfeng.module.main.activity;

import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.AppUtils;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.manager.UserSession;
import com.jalrelor.xuanfeng.module.account.activity.LoginActivity;
import com.jalrelor.xuanfeng.module.general.activity.ProfileCommonActivity;
import com.jalrelor.xuanfeng.module.web.WebActivity;
import com.jalrelor.xuanfeng.navigation.AccountPage;
import com.umeng.message.UmengNotifyClickActivity;

import org.json.JSONObject;

public class PushMgrActivity extends UmengNotifyClickActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_push_mgr);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        try {
            JSONObject obj = new JSONObject(body);
            // A missing type defaults to "-1", which opens only the main screen. Types other than
            // -1, 0, 2 and 5 match no case, so nothing is started.
            String type = obj.optString("type", "-1");
            String param = null;
            switch (type) {
                case "-1":
                    Intent intent1 = new Intent(this, MainActivityV2.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);
                    break;
                case "0":
                    Intent intent2 = new Intent(this, MainActivityV2.class);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (UserSession.getInstance().isLoggedIn()) {
                        // optString without a fallback returns "" when param is absent, so the web
                        // screen then receives an empty URL.
                        param = obj.optString("param");
                        Intent targetIntent = new Intent(this, WebActivity.class);
                        targetIntent.putExtra(WebActivity.EXTRA_TITLE, "");
                        targetIntent.putExtra(WebActivity.EXTRA_WEB_URL, param);
                        // startActivities places MainActivityV2 below the target, so pressing back
                        // on the web page returns to the main screen instead of leaving the task.
                        startActivities(new Intent[]{intent2, targetIntent});
                    } else {
                        // A logged-out user gets the login screen over the main one, and the URL
                        // in param is not passed along.
                        Intent targetIntent = new Intent(this, LoginActivity.class);
                        startActivities(new Intent[]{intent2, targetIntent});
                    }
                    break;
                case "2":
                    Intent intent3 = new Intent(this, MainActivityV2.class);
                    intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (UserSession.getInstance().isLoggedIn()) {
                        Intent targetIntent = new Intent(this, ProfileCommonActivity.class);
                        // The content_type extra tells ProfileCommonActivity which account page to
                        // show; here it is the pay package page.
                        targetIntent.putExtra("content_type", AccountPage.PAY_PACKAGE);
                        startActivities(new Intent[]{intent3, targetIntent});
                    } else {
                        Intent targetIntent = new Intent(this, LoginActivity.class);
                        startActivities(new Intent[]{intent3, targetIntent});
                    }
                    break;
                case "5":
                    Intent intent4 = new Intent(this, MainActivityV2.class);
                    intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if(UserSession.getInstance().isLoggedIn()){
                        Intent targetIntent = new Intent(this, ProfileCommonActivity.class);
                        // Uses the same stacking and login check as type 2, but opens the news
                        // page.
                        targetIntent.putExtra("content_type", AccountPage.NEWS);
                        startActivities(new Intent[]{intent4, targetIntent});
                    }else{
                        Intent targetIntent = new Intent(this,LoginActivity.class);
                        startActivities(new Intent[]{intent4, targetIntent});
                    }
                    break;
            }

        } catch (Exception e) {
            // On any failure the app is launched before the trace is printed.
            AppUtils.launchApp(getPackageName());
            e.printStackTrace();
        }
        // finish runs both after a handled type and after the catch, so this activity never stays
        // on the stack.
        finish();
    }

}
