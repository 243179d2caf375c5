package com.jalrelor.xuanfeng;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrelor.xuanfeng.manager.DomainFetcher;
import com.jalrelor.xuanfeng.manager.UserSession;
import com.proxy.turtle.TurService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedLooper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubserver.ApiServer;

/**
 * The API server stand-in on loopback, the resolver setting pointed at it, and waiting for the
 * replies that come back on the main looper.
 */
public final class Backend {

    /**
     * One server serves the whole run, started on a free port. Data a test changes stays for later
     * tests.
     */
    private static ApiServer server;

    /** The activities opened through setup(), closed by closeActivities(). */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private Backend() {
    }

    /**
     * Another server, whose data is data.json as the change leaves it, with the app pointed at it
     * (start() points it back).
     */
    public static ApiServer startWith(Consumer<JsonObject> change) throws IOException {
        // The file is read afresh each time, so every change starts from the file's data.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        change.accept(data);
        Path file = Files.createTempFile("data", ".json");
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        // The property and the temp file exist only across ApiServer.start. The caller stops the
        // returned server.
        System.setProperty("stub.data", file.toString());
        try {
            ApiServer other = ApiServer.start(0);
            DomainFetcher.config.resolverUrl = other.baseUrl() + "domain.txt";
            DomainFetcher.config.baseUrl = other.baseUrl();
            return other;
        } finally {
            // This is cleared even if the start fails, so later servers use the default data.
            System.clearProperty("stub.data");
            Files.delete(file);
        }
    }

    public static ApiServer start() {
        // The server is started once; later calls only point the app back at it.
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
        // Each call makes a fresh TurService, and its binder goes to every connection the app has
        // bound.
        IBinder binder = Robolectric.setupService(TurService.class).onBind(new Intent());
        for (ServiceConnection connection : shadowOf(app).getBoundServiceConnections()) {
            connection.onServiceConnected(new ComponentName(app, TurService.class), binder);
        }
    }

    /**
     * Posts a form to the server as another party would (the billing stand-in, say); the reply.
     */
    public static String post(String path, String form) throws IOException {
        // This always uses the shared server, never one from startWith.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // A non-2xx reply throws here as IOException. The "\\A" delimiter reads the whole body as
        // one token.
        try (InputStream in = connection.getInputStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /**
     * Creates, starts and resumes the activity; closeActivities() closes it.
     */
    public static <T extends Activity> T setup(ActivityController<T> controller) {
        // The controller is recorded so closeActivities() can take it down after the test.
        OPENED.add(controller.setup());
        return controller.get();
    }

    /**
     * Closes the activities that setup() opened, so that none of them runs into the next test.
     */
    public static void closeActivities() {
        // Idling first lets posted work finish while the activities still live. The last idle runs
        // what their destruction posted.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : OPENED) {
            controller.pause().stop().destroy();
        }
        OPENED.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The orders of the logged-in account on the server, newest first.
     */
    public static JsonArray orders() {
        try {
            // This needs a logged-in session. An I/O failure fails the test as an AssertionError.
            String reply = post("api/order/pay_record", "session=" + UserSession.getInstance().getSessionId());
            return JsonParser.parseString(reply).getAsJsonObject().getAsJsonArray("ret");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until the condition holds (10 s at most).
     */
    public static void await(BooleanSupplier condition) {
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + 10_000;
        // The first idle runs work that is already posted before the first check.
        main.idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // This waits up to 100 ms for replies posted from network threads, then runs them.
            main.poll(100);
            main.idle();
        }
        // After 10 s the test fails here rather than returning.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * The view of the page on top of the activity's container (the pages under it keep theirs).
     */
    public static View top(Activity activity) {
        Fragment page = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // Without a page in fl_container, the whole window is returned.
        return page == null ? activity.getWindow().getDecorView() : page.getView();
    }

    /**
     * The texts of the visible TextViews under the view.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only the TextView's own visibility is checked. One inside a hidden group still counts,
        // and so do buttons and edit fields, because they are TextViews.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Runs the looper until the text shows under the view, lists laid out.
     */
    public static void awaitText(View root, String text) {
        await(() -> {
            // Each check moves the looper clock 20 ms, so delayed posts such as list layout get to
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return texts(root).contains(text);
        });
    }

    /**
     * A result callback's code and message.
     */
    public static final class Result {
        public final AtomicReference<Integer> code = new AtomicReference<>();
        public String msg;

        public void complete(int code, String msg) {
            // The message is set before the code, so whoever sees the code also sees the message.
            this.msg = msg;
            this.code.set(code);
        }

        public int await() {
            Backend.await(() -> code.get() != null);
            // The code is null only on timeout, and by then the await above has already failed the
            // test.
            return code.get();
        }
    }
}
