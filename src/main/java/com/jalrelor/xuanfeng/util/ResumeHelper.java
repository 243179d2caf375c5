package com.jalrelor.xuanfeng.util;

import android.app.Activity;

/**
 * Counts the resumes of a screen since its owner last reset the counter.
 */
public class ResumeHelper {

    /**
     * Static, so every screen shares one count; the owner resets it by assigning 0.
     */
    public static int counter;

    public static void onResume(Activity activity) {
        counter++;
    }
}
