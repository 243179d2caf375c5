package com.jalrelor.xuanfeng.module.pay.manager;

/**
 * The package sns of the last package list: the products asked of Google Play.
 */
public class PayCache {

    /**
     * Static and public, so it is shared process-wide; it is null until set.
     */
    public static String[] snList;
}
