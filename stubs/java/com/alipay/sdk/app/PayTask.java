package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's cashier (billing is not rebuilt). An app payment is left unpaid
 * ("6001"), unless a test has said the payer pays: then the merchant server is told at the
 * order's notify_url (the order string is posted to it) and the answer is "9000". No web page is
 * taken over: Alipay's cashier pages are not here.
 */
public class PayTask {

    private static boolean paid;

    /**
     * For tests: whether the payer pays the next payments.
     */
    public static void setPaid(boolean pay) {
        paid = pay;
    }

    public PayTask(Activity activity) {
    }

    /**
     * Pays an order string ("k=v&..." with notify_url); blocks, so it runs off the main thread.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        boolean done = paid && notifyServer(orderInfo);
        result.put("resultStatus", done ? "9000" : "6001");
        result.put("memo", done ? "" : "用户中途取消");
        result.put("result", done ? orderInfo : "");
        return result;
    }

    public boolean payInterceptorWithUrl(String url, boolean showPayLoading, H5PayCallback callback) {
        // Always false, so no page is taken over. Alipay's returns true when it takes over a
        // cashier URL.
        return false;
    }

    private static boolean notifyServer(String orderInfo) {
        try {
            String notifyUrl = orderInfo.substring(orderInfo.indexOf("notify_url=") + "notify_url=".length()).split("&")[0];
            HttpURLConnection connection = (HttpURLConnection) new URL(notifyUrl).openConnection();
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(orderInfo.getBytes(StandardCharsets.UTF_8));
            }
            return connection.getResponseCode() == 200;
        } catch (Exception e) {
            return false;
        }
    }
}
