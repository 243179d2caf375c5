package com.jalrelor.xuanfeng;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalrelor.xuanfeng.manager.DomainFetcher;

import org.robolectric.shadows.ShadowPausedLooper;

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
