package com.jalrelor.xuanfeng;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

import com.jalrelor.xuanfeng.manager.DomainFetcher;
import com.proxy.turtle.TurService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedLooper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/**
 * The API server stand-in on loopback, the resolver setting pointed at it, and waiting for the
 * replies that come back on the main looper.
 */
public final class Backend {

    private static ApiServer server;

    private Backend() {
    }

    public static ApiServer start() {
        if (server == null) {
            server = ApiServer.start(0);
        }
        DomainFetcher.config.resolverUrl = server.baseUrl() + "domain.txt";
        DomainFetcher.config.baseUrl = server.baseUrl();
        return server;
    }

    /**
     * Connects the bind that ProxyController.init made (Robolectric delivered it with no binder)
     * to TurService.
     */
    public static void bindProxyService() {
        Application app = RuntimeEnvironment.getApplication();
        IBinder binder = Robolectric.setupService(TurService.class).onBind(new Intent());
        for (ServiceConnection connection : shadowOf(app).getBoundServiceConnections()) {
            connection.onServiceConnected(new ComponentName(app, TurService.class), binder);
        }
    }

    /**
     * Posts a form to the server as another party would (the billing stand-in, say); the reply.
     */
    public static String post(String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /**
     * Runs the main looper until the condition holds (10 s at most).
     */
    public static void await(BooleanSupplier condition) {
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + 10_000;
        main.idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            main.poll(100);
            main.idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * A result callback's code and message.
     */
    public static final class Result {
        public final AtomicReference<Integer> code = new AtomicReference<>();
        public String msg;

        public void complete(int code, String msg) {
            this.msg = msg;
            this.code.set(code);
        }

        public int await() {
            Backend.await(() -> code.get() != null);
            return code.get();
        }
    }
}
