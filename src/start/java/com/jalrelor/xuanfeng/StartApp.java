/*
 * Runs the app under Robolectric from its launcher screen to the screen the start leads to, then
 * writes that screen out as a PNG. A local ApiServer on a free port serves the domain list and,
 * when an account is given, the register and login calls. Both URLs are set before any activity is
 * built. run() pumps the paused main looper between steps, so replies delivered on the main thread
 * are handled before each check.
 */
package com.jalrelor.xuanfeng;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.jalrelor.xuanfeng.manager.DomainFetcher;
import com.jalrelor.xuanfeng.manager.UserSession;
import com.jalrelor.xuanfeng.module.start.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.ApiServer;

/**
 * The start command (README): starts the API server stand-in, points the resolver setting at it,
 * runs the launcher activity of the manifest, follows it to the screen the start ends on and saves
 * that screen as target/start/screen.png. With -Dstart.account=e-mail:password that account is
 * registered and saved first, as after an earlier login.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the server pick a free port, and baseUrl() carries that port into both
        // settings.
        ApiServer server = ApiServer.start(0);
        DomainFetcher.config.resolverUrl = server.baseUrl() + "domain.txt";
        String account = System.getProperty("start.account", "");
        if (!account.isEmpty()) {
            String[] parts = account.split(":", 2);
            // -1 means no reply yet; the login callback stores its code, so the wait below ends on
            // any reply.
            AtomicInteger done = new AtomicInteger(-1);
            DomainFetcher.config.baseUrl = server.baseUrl();
            // Login is chained inside the register callback and runs whatever code register
            // returned.
            UserSession.getInstance().register(parts[0], parts[1], "0000", "", (code, msg) ->
                    UserSession.getInstance().login(parts[0], parts[1], (c, m) -> done.set(c)));
            // After 3 s done may still hold -1, which the next line prints as "login failed -1".
            run(() -> done.get() >= 0);
            System.out.println("saved account " + parts[0] + ": " + (done.get() == 0 ? "logged in" : "login failed " + done.get()));
        }

        Activity launcher = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Robolectric records the launcher's startActivity intent instead of opening the screen,
        // so the test waits for that record.
        run(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        // The recorded intent is replayed by hand: its component names the next class, built with
        // the same intent so its extras arrive.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        // A condition that never holds makes run() pump the looper for the full 3 s, letting the
        // screen settle before it is drawn.
        run(() -> false);
        System.out.println("screen reached: " + screen.getClass().getName());

        View root = screen.getWindow().getDecorView();
        // The @Config qualifiers give a 360x640 dp screen at xhdpi, that is 720x1280 pixels, and
        // the decor view's size sets the bitmap's.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start/screen.png");
        out.getParentFile().mkdirs();
        try (OutputStream stream = new FileOutputStream(out)) {
            // Quality 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("saved " + out.getAbsolutePath());
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds, 3 s at most.
     */
    private static void run(java.util.function.BooleanSupplier condition) {
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + 3000;
        // The body runs before the first check, so the looper is pumped at least once even when
        // the condition already holds; poll(50) waits up to 50 ms for work posted from other
        // threads.
        do {
            main.idle();
            main.poll(50);
        } while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline);
        // A last idle runs whatever arrived during the final poll or check.
        main.idle();
    }
}
