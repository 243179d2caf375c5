/*
 * Drives the speed tab of MainActivityV2, reached from StartActivity with a device account logged
 * in and the proxy service bound during setUp. It checks that the speed button starts and stops
 * the VPN, that the VIP countdown stops it, how the account check answers an ended trial, an
 * expired account and a lost session, and what a payment event shows. ShadowTunBuilder is
 * installed through @Config, and the VPN permission counts as granted. The speed-button presses
 * are spaced on the wall clock by pressSpeed. Each test keeps one main screen in controller and
 * closes it afterwards.
 */
package com.jalrelor.xuanfeng.module.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonParser;
import com.jalrelor.xuanfeng.Backend;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.entity.WxPayEvent;
import com.jalrelor.xuanfeng.manager.AppConfig;
import com.jalrelor.xuanfeng.manager.UserSession;
import com.jalrelor.xuanfeng.module.account.activity.LoginActivity;
import com.jalrelor.xuanfeng.module.general.activity.ProfileCommonActivity;
import com.jalrelor.xuanfeng.module.main.activity.MainActivityV2;
import com.jalrelor.xuanfeng.module.start.StartActivity;
import com.jalrelor.xuanfeng.navigation.AccountPage;
import com.jalrelor.xuanfeng.util.VpnStatus;
import com.proxy.turtle.ShadowTunBuilder;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import java.io.IOException;
import java.time.Duration;

import stubserver.ApiServer;

/**
 * The speed tab of the main screen that the program's start reaches with a saved account, against
 * the API and line server stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTunBuilder.class)
public class SpeedTabTest {

    /** data.json's trial_seconds */
    private static final long TRIAL = 86400;

    /**
     * Kept so tests can move the server's clock with passTime.
     */
    private ApiServer server;
    /**
     * Null until openMain runs; closeMain checks for that.
     */
    private ActivityController<MainActivityV2> controller;
    private MainActivityV2 main;
    /**
     * Wall-clock time of the last press in ms; it starts at 0, so the first press doesn't wait.
     */
    private long pressed;

    @Before
    public void setUp() {
        server = Backend.start();
        // a new install: the device account is made for this test
        SPUtils.getInstance().clear();
        UserSession.getInstance().clearSession();
        // the user has granted the VPN permission
        ShadowVpnService.setPrepareResult(null);
        Backend.Result result = new Backend.Result();
        UserSession.getInstance().deviceLogin(result::complete);
        assertEquals(0, result.await());
        // The proxy service is bound after login, before any screen opens.
        Backend.bindProxyService();
    }

    @After
    public void closeMain() {
        // A test that fails before openMain leaves controller null.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void openMain() {
        // StartActivity is built without an intent, as at a normal start.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Backend.await(() -> shadowOf(start).peekNextStartedActivity() != null);
        Intent next = shadowOf(start).getNextStartedActivity();
        // With a saved account, start has to lead to the main screen.
        assertEquals(MainActivityV2.class.getName(), next.getComponent().getClassName());
        controller = Robolectric.buildActivity(MainActivityV2.class, next).setup();
        main = controller.get();
        // Presses wait until the "video_line" list is loaded, so the speed button has a line to
        // use.
        Backend.await(() -> AppConfig.getInstance().hasLineList("video_line"));
    }

    private void pressSpeed() throws InterruptedException {
        // the button takes one press in 2 s
        Thread.sleep(Math.max(0, pressed + 2100 - System.currentTimeMillis()));
        // For example, with the last press at 1000 and now at 2500, the wait is 1000 + 2100 − 2500
        // = 600 ms; at 4000 it would be negative, and max makes it 0.
        pressed = System.currentTimeMillis();
        main.findViewById(R.id.speed_view).performClick();
    }

    /**
     * The last dialog shown with that message (screens of earlier tests that are still open hear
     * the same events, before this one).
     */
    private static AlertDialog dialog(String message) {
        AlertDialog last = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Unlike the buy tab's helper, this doesn't check isShowing, so a dismissed dialog
            // with the message still matches.
            if (dialog instanceof AlertDialog && message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
                last = (AlertDialog) dialog;
            }
        }
        return last;
    }

    private Intent nextScreen() {
        // Waits until main has recorded a started screen, then takes its intent.
        Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void speedButtonConnectsThroughTheLineAndDisconnects() throws InterruptedException {
        openMain();
        pressSpeed();
        Backend.await(VpnStatus::isRunning);
        // The toast confirms the connection after the VPN runs.
        Backend.await(() -> "连接成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first line of the video list is picked.
        assertEquals("影音线路 1", ((TextView) main.findViewById(R.id.tv_sel_line)).getText().toString());

        pressSpeed();
        // The second press, at least 2.1 s later, stops the VPN.
        Backend.await(() -> !VpnStatus.isRunning());
    }

    @Test
    public void countDownOfTheVipTimeStopsTheConnection() throws InterruptedException {
        openMain();
        pressSpeed();
        Backend.await(VpnStatus::isRunning);

        // The main looper's clock jumps by the whole trial, 86400 s, so a countdown running on it
        // reaches zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(TRIAL));
        Backend.await(() -> !VpnStatus.isRunning());
    }

    @Test
    public void accountCheckAnswersEndedTrialExpiredAccountAndLostSession() throws IOException, InterruptedException {
        // The server's clock moves 86401 s, one second past the trial, before the screens open.
        server.passTime(TRIAL + 1);
        openMain();
        // the server's popup for an account whose time has run out
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);
        // The dialog's title is the server's message for the expired account.
        assertEquals("会员已到期", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());

        // a trial never paid for: the package page
        pressSpeed();
        // An unpaid account is sent to the package page instead of connecting.
        Intent page = nextScreen();
        assertEquals(ProfileCommonActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(AccountPage.PAY_PACKAGE, page.getSerializableExtra("content_type"));
        // The VPN must not be running after that press.
        assertEquals(0, VpnStatus.isRunning() ? 1 : 0);

        // paid once, then run out: the app's message
        Backend.post("api/order/pay", "order_id=" + order());
        // After the P_MONTH order is paid, 31 × 86400 = 2678400 s pass.
        server.passTime(31 * 86400);
        pressSpeed();
        // A paid account that ran out gets a toast, not the package page.
        Backend.await(() -> main.getString(R.string.t_your_account_has_expired).equals(ShadowToast.getTextOfLatestToast()));

        // the session is gone: the login screen
        UserSession.getInstance().setSessionId("gone");
        // With an unknown session id, the press leads to the login screen.
        pressSpeed();
        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    private static String order() throws IOException {
        // The order is created straight on the server for P_MONTH, with pay_type wechat_app.
        String reply = Backend.post("api/order/create", "session=" + UserSession.getInstance().getSessionId()
                + "&package_sn=P_MONTH&pay_type=wechat_app");
        // order_id is read from the "ret" object of the answer.
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("ret").get("order_id").getAsString();
    }

    @Test
    public void paymentEventShowsTheGiftPackageAndAsksForAnEmail() throws IOException {
        openMain();
        String gift = main.getString(R.string.dialog_gift_package);
        // The order is paid on the server before the event is posted, as the app would do after
        // paying.
        String paid = order();
        Backend.post("api/order/pay", "order_id=" + paid);
        // Posting the event by hand stands for a finished payment reaching the speed tab.
        EventBus.getDefault().post(new WxPayEvent(paid));
        // The gift-package dialog has to appear for the paid order.
        Backend.await(() -> dialog(gift) != null);

        // a device account without e-mail is asked to bind one
        AlertDialog bind = dialog("是否绑定邮箱?");
        assertNotNull(bind);
        // Accepting the bind dialog opens the e-mail binding page.
        bind.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent page = nextScreen();
        assertEquals(AccountPage.BIND_EMAIL, page.getSerializableExtra("content_type"));
    }
}
