/*
 * Each helper starts a 200-millisecond animation of the view's scale, its vertical offset, or
 * both.
 */
package com.jalrelor.xuanfeng.util.anim;

import android.view.View;

/**
 * Short moves of the login form out of the keyboard's way.
 */
public class ViewAnimUtils {

    private static final long DURATION = 200;

    public static void scaleAndTranslate(View view, float scale, float translationY) {
        view.animate().scaleX(scale).scaleY(scale).translationY(translationY).setDuration(DURATION).start();
    }

    /**
     * The offset is negated, so a positive value lifts the view: translateY(view, 120) ends at
     * translationY -120.
     */
    public static void translateY(View view, float translationY) {
        view.animate().translationY(-translationY).setDuration(DURATION).start();
    }

    public static void resetTranslation(View view) {
        view.animate().translationY(0).setDuration(DURATION).start();
    }

    /**
     * Also brings the vertical offset back to 0.
     */
    public static void scale(View view, float scale) {
        view.animate().scaleX(scale).scaleY(scale).translationY(0).setDuration(DURATION).start();
    }
}
