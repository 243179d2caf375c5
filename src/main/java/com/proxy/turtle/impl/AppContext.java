package com.proxy.turtle.impl;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.proxy.turtle.R;

/**
 * The application context the SDK was started with.
 */
public class AppContext {
    private static Context context;

    public static void init(Context ctx) {
        // The application context is kept, so no activity is held by this field.
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }

    /**
     * The VPN session name the system shows: the app's name.
     */
    public static String getSessionName() {
        // This needs init() first, because context is null until then.
        return context.getString(R.string.app_name);
    }
}
