package com.proxy.turtle.impl;

import android.util.Log;

/**
 * The SDK's log, off unless setLogEnable(true) turns it on.
 */
public class ProxyLog {
    private static boolean enabled;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void log(String message) {
        if (enabled) {
            // String.valueOf passes a null message on as the text "null".
            Log.d("ProxyLog", String.valueOf(message));
        }
    }
}
