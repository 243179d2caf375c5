/*
 * Robolectric tests of push routing: a message given to the push service must post exactly one
 * notification, and a tap on it must start the main screen and then the page for the message's
 * custom type. A body given straight to PushMgrActivity must route the same way and then finish
 * that activity. Each test starts from a device login made in setUp, and started drains the
 * screens launched since its last call, so each tap or click is checked on its own screens.
 * Clearing the session before a test's last message makes its page LoginActivity.
 */
package com.jalrelor.xuanfeng.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.jalrelor.xuanfeng.Backend;
import com.jalrelor.xuanfeng.manager.UserSession;
import com.jalrelor.xuanfeng.module.account.activity.LoginActivity;
import com.jalrelor.xuanfeng.module.general.activity.ProfileCommonActivity;
import com.jalrelor.xuanfeng.module.main.activity.MainActivityV2;
import com.jalrelor.xuanfeng.module.main.activity.PushMgrActivity;
import com.jalrelor.xuanfeng.module.web.WebActivity;
import com.jalrelor.xuanfeng.navigation.AccountPage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Push messages as the push SDK hands them in: a tapped notification, or a tap from a phone
 * maker's channel, opens the page of the message's type.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Starts the local backend, then replaces any session left by an earlier test with a fresh
        // device login; the login must report 0 before a test runs.
        Backend.start();
        UserSession.getInstance().clearSession();
        Backend.Result result = new Backend.Result();
        UserSession.getInstance().deviceLogin(result::complete);
        assertEquals(0, result.await());
    }

    /**
     * The screens opened, in order (Robolectric gives the last one first).
     */
    private List<Intent> started() {
        // Runs the main looper's pending tasks first, so screens started from a posted task are
        // queued before the drain.
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> intents = new ArrayList<>();
        // The loop stops only when the queue gives null, so the queue is emptied and the next call
        // returns only screens started after this one.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            intents.add(0, next);
        }
        return intents;
    }

    private List<Intent> tapNotification(String custom) throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears earlier notifications, so the check for exactly one below counts only this
        // message's, even when a test taps several.
        manager.cancelAll();
        ShadowNotificationManager notifications = shadowOf(manager);
        // The custom JSON is put in as a string value beside title and text, not as a nested
        // object.
        String body = new JSONObject().put("title", "旋风加速").put("text", "新消息").put("custom", custom).toString();
        UmengPushService service = Robolectric.buildService(UmengPushService.class).create().get();
        service.onMessage(service, new Intent().putExtra("body", body));

        assertEquals(1, notifications.size());
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("新消息", notification.extras.getString(Notification.EXTRA_TEXT));
        PendingIntent tap = notification.contentIntent;
        tap.send();
        return started();
    }

    /**
     * Checks count and order by class name, so an extra, missing or wrong screen fails.
     */
    private static void assertScreens(List<Intent> intents, Class<?>... screens) {
        assertEquals(screens.length, intents.size());
        for (int i = 0; i < screens.length; i++) {
            assertEquals(screens[i].getName(), intents.get(i).getComponent().getClassName());
        }
    }

    @Test
    public void tappedNotificationOpensThePageOfItsType() throws Exception {
        // The device login gave a token, so every message below is routed as for a signed-in user
        // until the session is cleared.
        assertFalse(UserSession.getInstance().getDeviceToken().isEmpty());

        List<Intent> news = tapNotification("{\"type\":\"5\"}");
        assertScreens(news, MainActivityV2.class, ProfileCommonActivity.class);
        // The page kind travels in the second screen's content_type extra; type 2 below gives
        // PAY_PACKAGE instead.
        assertEquals(AccountPage.NEWS, news.get(1).getSerializableExtra("content_type"));

        List<Intent> packages = tapNotification("{\"type\":\"2\"}");
        assertScreens(packages, MainActivityV2.class, ProfileCommonActivity.class);
        assertEquals(AccountPage.PAY_PACKAGE, packages.get(1).getSerializableExtra("content_type"));

        // Type 0 takes its address from the url key here, while a channel click takes it from
        // param.
        List<Intent> web = tapNotification("{\"type\":\"0\",\"url\":\"http://127.0.0.1/page/news\"}");
        assertScreens(web, MainActivityV2.class, WebActivity.class);
        assertEquals("http://127.0.0.1/page/news", web.get(1).getStringExtra(WebActivity.EXTRA_WEB_URL));

        // Type -1 starts only the main screen.
        assertScreens(tapNotification("{\"type\":\"-1\"}"), MainActivityV2.class);

        // With the session cleared, the same type 5 message opens LoginActivity in place of the
        // news page.
        UserSession.getInstance().clearSession();
        assertScreens(tapNotification("{\"type\":\"5\"}"), MainActivityV2.class, LoginActivity.class);
    }

    private List<Intent> clickFromChannel(String body) {
        Intent click = new Intent(app, PushMgrActivity.class).putExtra("body", body);
        PushMgrActivity activity = Robolectric.buildActivity(PushMgrActivity.class, click).setup().get();
        // setup runs the activity through creation and resume, and it must have ended itself by
        // then.
        assertTrue(activity.isFinishing());
        return started();
    }

    @Test
    public void channelClickOpensThePageOfItsType() {
        List<Intent> web = clickFromChannel("{\"type\":\"0\",\"param\":\"http://127.0.0.1/page/pay\"}");
        assertScreens(web, MainActivityV2.class, WebActivity.class);
        assertEquals("http://127.0.0.1/page/pay", web.get(1).getStringExtra(WebActivity.EXTRA_WEB_URL));

        List<Intent> news = clickFromChannel("{\"type\":\"5\"}");
        assertScreens(news, MainActivityV2.class, ProfileCommonActivity.class);
        assertEquals(AccountPage.NEWS, news.get(1).getSerializableExtra("content_type"));

        UserSession.getInstance().clearSession();
        assertScreens(clickFromChannel("{\"type\":\"2\"}"), MainActivityV2.class, LoginActivity.class);
    }
}
