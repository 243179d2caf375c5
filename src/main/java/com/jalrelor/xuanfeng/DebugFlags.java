package com.jalrelor.xuanfeng;

/**
 * Build switches.
 */
public class DebugFlags {
    /**
     * Sends the app to the test API host instead of the resolved one.
     */
    public static boolean testMode = false;
}
