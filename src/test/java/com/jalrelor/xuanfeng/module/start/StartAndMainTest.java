/*
 * Drives the launch screen under Robolectric and checks where it hands off. With a session saved
 * by a device login it goes to the main screen, with the session cleared it goes to login, and
 * when the API base named by the resolver refuses connections it shows a retry page. Because the
 * hand-off comes after background work, each start waits for the next started intent. The other
 * tests use the main screen directly: a Mine row's intent names the page that
 * ProfileCommonActivity then titles, and two back presses exit through System.exit(0), which a
 * temporary security manager catches.
 */
package com.jalrelor.xuanfeng.module.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.jalrelor.xuanfeng.Backend;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.manager.UserSession;
import com.jalrelor.xuanfeng.module.account.activity.LoginActivity;
import com.jalrelor.xuanfeng.module.general.activity.ProfileCommonActivity;
import com.jalrelor.xuanfeng.module.main.activity.MainActivityV2;
import com.jalrelor.xuanfeng.manager.DomainFetcher;
import com.jalrelor.xuanfeng.module.main.fragment.NetErrorFragment;
import com.jalrelor.xuanfeng.navigation.AccountPage;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

/**
 * The app's start from its launcher, and the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndMainTest {

    /**
     * Every test starts from Backend.start() with the session cleared, so a start's outcome
     * depends only on what that test sets up.
     */
    @Before
    public void setUp() {
        Backend.start();
        UserSession.getInstance().clearSession();
    }

    @After
    public void tearDown() {
        // (ButterKnife re-enables its clicks through a posted runnable)
        Backend.closeActivities();
    }

    /**
     * Builds the start screen, waits for its first started intent, and checks that the screen
     * finished itself when it handed off. The intent is consumed, so a later peek sees only newer
     * starts.
     */
    private Intent startAndWait() {
        StartActivity activity = Backend.setup(Robolectric.buildActivity(StartActivity.class));
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startWithSavedAccountOpensMain() {
        Backend.Result result = new Backend.Result();
        // The device login saves a session before the start runs, and a result of 0 is the success
        // the assertion needs.
        UserSession.getInstance().deviceLogin(result::complete);
        assertEquals(0, result.await());

        assertEquals(MainActivityV2.class.getName(), startAndWait().getComponent().getClassName());
    }

    @Test
    public void startWithoutAccountOpensLogin() {
        assertEquals(LoginActivity.class.getName(), startAndWait().getComponent().getClassName());
    }

    @Test
    public void unreachableApiShowsTheRetryPage() throws IOException {
        // a resolver that names an API base where nothing listens
        int closedPort;
        // Binding port 0 takes a free port, and the try block closes it again, leaving an address
        // where nothing is expected to listen.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        HttpServer resolver = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The context at "/" matches every path, so the request for /domain.txt gets the dead base
        // URL as its plain-text body.
        resolver.createContext("/", exchange -> {
            byte[] body = ("http://127.0.0.1:" + closedPort + "/").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        resolver.start();
        // resolverUrl is a static field shared by every test, so its value is saved here and put
        // back in the finally block whatever fails.
        String working = DomainFetcher.config.resolverUrl;
        DomainFetcher.config.resolverUrl = "http://127.0.0.1:" + resolver.getAddress().getPort() + "/domain.txt";
        try {
            StartActivity activity = Backend.setup(Robolectric.buildActivity(StartActivity.class));
            Backend.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof NetErrorFragment);
            // No screen may be started while the retry page shows.
            assertEquals(null, shadowOf(activity).peekNextStartedActivity());

            // the API is back: retry goes on to the login screen
            DomainFetcher.config.resolverUrl = working;
            // The working resolver was restored just before this click, so the retry runs the
            // start again and reaches login, since no session exists.
            activity.findViewById(R.id.tv_retry).performClick();
            Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
            assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            DomainFetcher.config.resolverUrl = working;
            resolver.stop(0);
        }
    }

    @Test
    public void mineRowOpensItsPage() {
        try (ActivityController<MainActivityV2> controller = Robolectric.buildActivity(MainActivityV2.class).setup()) {
            MainActivityV2 main = controller.get();
            main.findViewById(R.id.tv_mine_about).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(ProfileCommonActivity.class.getName(), intent.getComponent().getClassName());
            // The row hands its page over as the content_type extra, and building
            // ProfileCommonActivity from that same intent checks that the extra picks the title.
            assertEquals(AccountPage.ABOUT, intent.getSerializableExtra("content_type"));

            // the page it names is the one the activity shows
            ProfileCommonActivity page = Backend.setup(Robolectric.buildActivity(ProfileCommonActivity.class, intent));
            TextView title = page.findViewById(R.id.tv_top_title);
            assertEquals("关于我们", title.getText().toString());
        }
    }

    @Test
    public void backTwiceExits() {
        MainActivityV2 main = Backend.setup(Robolectric.buildActivity(MainActivityV2.class));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only arms the exit: it is consumed, shows the exit tip, and leaves
        // the activity running.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(main.getString(R.string.tips_exit_out), ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());

        SecurityManager previous = System.getSecurityManager();
        // checkExit turns System.exit into a SecurityException that carries the status, so the JVM
        // running the tests stays up. checkPermission is emptied so that no other permission check
        // is refused while this manager is set.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            // The second press must reach System.exit; if it returns normally, no exit happened
            // and the test fails.
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            throw new AssertionError("no exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // The exit threw before anything after it could run, so finishing the activity must come
        // before the exit call.
        assertTrue(main.isFinishing());
        assertNotNull(main);
    }
}
