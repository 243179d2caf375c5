package com.jalrelor.xuanfeng.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalrelor.xuanfeng.module.account.activity.LoginActivity;
import com.jalrelor.xuanfeng.module.general.activity.ProfileCommonActivity;
import com.jalrelor.xuanfeng.module.main.activity.MainActivityV2;
import com.jalrelor.xuanfeng.module.web.WebActivity;

/**
 * Opens the app's screens.
 */
public class Navigator {

    /**
     * The main screen, in place of every screen open now.
     */
    public static void openMain(Activity activity) {
        restart(activity, MainActivityV2.class);
    }

    /**
     * The login screen, in place of every screen open now.
     */
    public static void startLogin(Activity activity) {
        restart(activity, LoginActivity.class);
    }

    private static void restart(Activity activity, Class<? extends Activity> screen) {
        Intent intent = new Intent(activity, screen);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Back from the current page.
     */
    public static void back(Activity activity) {
        activity.onBackPressed();
    }

    public static void startPage(Activity activity, AccountPage page) {
        activity.startActivity(ProfileCommonActivity.createIntent(activity, page));
    }

    public static void openWebPage(Context context, String title, String url) {
        WebActivity.start(context, title, url);
    }
}
