/*
 * Drives the buy tab of MainActivityV2, reached from StartActivity, along with the web pay and
 * share pages, with a device account logged in during setUp. It checks the package list, the
 * orders the server records, the pay results and the messages shown. Pay outcomes come from the
 * PayTask and UnifyPayPlugin flags set through setPaid and reset in tearDown. Payments the app
 * reports arrive as WxPayEvent posts on the default EventBus; this test object subscribes to them
 * and collects their order ids in paidEvents. Screens built through open are closed after each
 * test.
 */
package com.jalrelor.xuanfeng.module.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.SPUtils;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrelor.xuanfeng.Backend;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.entity.WxPayEvent;
import com.jalrelor.xuanfeng.manager.UserSession;
import com.jalrelor.xuanfeng.module.general.activity.ProfileCommonActivity;
import com.jalrelor.xuanfeng.module.main.activity.MainActivityV2;
import com.jalrelor.xuanfeng.entity.WebEntity;
import com.jalrelor.xuanfeng.module.start.StartActivity;
import com.jalrelor.xuanfeng.module.web.WebNewShareFragment;
import com.jalrelor.xuanfeng.module.web.WebShareActivity;
import com.jalrelor.xuanfeng.module.web.WxWebViewActivity;
import com.jalrelor.xuanfeng.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The buy tab of the main screen that the program's start reaches, against the API server and the
 * billing stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyTabTest {

    /**
     * Controllers built by open or by hand, torn down in tearDown.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Order ids from WxPayEvent posts, in arrival order; tests compare them with the server's
     * order_id.
     */
    private final List<String> paidEvents = new ArrayList<>();
    /**
     * Set by openBuyTab; the buy and dialog checks read it after that.
     */
    private MainActivityV2 main;

    @Before
    public void setUp() {
        // The returned server isn't kept; the tests reach it through Backend's own methods.
        Backend.start();
        // a new install: the device account is made for this test
        SPUtils.getInstance().clear();
        UserSession.getInstance().clearSession();
        Backend.Result result = new Backend.Result();
        UserSession.getInstance().deviceLogin(result::complete);
        // The device login has to report 0 before any screen opens.
        assertEquals(0, result.await());
        // Registering makes onPaid receive WxPayEvent posts from the app for the whole test.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default EventBus is process-wide, so this test object is unregistered before the
        // next test registers its own.
        EventBus.getDefault().unregister(this);
        // The paid flags are reset so a paid outcome set in one test doesn't carry into the next.
        PayTask.setPaid(false);
        UnifyPayPlugin.setPaid(false);
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Subscribe
    public void onPaid(WxPayEvent event) {
        paidEvents.add(event.getOrderId());
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start and resume, and the controller is kept for tearDown.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The start to the main screen, then the buy tab once its packages are there. */
    private RecyclerView openBuyTab() {
        StartActivity start = open(StartActivity.class, null);
        Backend.await(() -> shadowOf(start).peekNextStartedActivity() != null);
        // The main screen is built from the intent StartActivity recorded, and kept in main for
        // the helpers.
        main = open(MainActivityV2.class, shadowOf(start).getNextStartedActivity());
        TabLayout tabs = main.findViewById(R.id.tab_main);
        tabs.getTabAt(1).select();
        RecyclerView list = main.findViewById(R.id.list_buy);
        // The wait needs three packages and row 2 bound, so findViewHolderForAdapterPosition for
        // rows 0 to 2 won't return null afterwards.
        Backend.await(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(2) != null);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Chooses the package of that row, the pay way, and pays. */
    private void buy(RecyclerView list, int row, int payWay) {
        // The row index picks the package: 0 is 25, 1 is 68 and 2 is 198 in these tests.
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        main.findViewById(payWay).performClick();
        // Idling lets the pay-way choice take effect before the pay button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_to_pay).performClick();
    }

    private static AlertDialog dialog(String message) {
        AlertDialog last = null;
        // The search runs over every dialog shown, and a later match replaces an earlier one, so
        // the newest showing dialog wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
                last = (AlertDialog) dialog;
            }
        }
        // Null when no showing dialog has that message.
        return last;
    }

    @Test
    public void packageListFromTheServerShows() {
        RecyclerView list = openBuyTab();
        View month = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("月卡", text(month, R.id.tv_buy_name));
        // The row shows the price with ¥, while tv_money below shows the bare number.
        assertEquals("¥25", text(month, R.id.tv_buy_price));
        assertEquals("年卡", text(list.findViewHolderForAdapterPosition(2).itemView, R.id.tv_buy_name));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_coupon).getVisibility());
    }

    @Test
    public void weChatOrderAtThePackagePriceAndWeChatsUnpaidAnswer() throws IOException {
        RecyclerView list = openBuyTab();
        // Row 0 is the 25 package, paid through rl_weichat.
        buy(list, 0, R.id.rl_weichat);
        assertEquals("25", ((TextView) main.findViewById(R.id.tv_money)).getText().toString());
        // WeChat's answer comes to the app's WXEntryActivity
        Backend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The answer is started from the application context, so it is read from the application's
        // shadow, not main's.
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Opening WXEntryActivity with the answer lets the app handle the unpaid result.
        open(WXEntryActivity.class, answer);
        Backend.await(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject order = Backend.orders().get(0).getAsJsonObject();
        assertEquals("25", order.get("true_money").getAsString());
        assertEquals("wechat_app", order.get("pay_type").getAsString());
        // pay_status 1 is the unpaid order; the paid order in a later test has 3.
        assertEquals(1, order.get("pay_status").getAsInt());
    }

    @Test
    public void unpaidAlipayAnswerShowsThePayFailureAndRetryPaysAgain() throws IOException {
        RecyclerView list = openBuyTab();
        // Row 1 is the 68 package, paid through rl_alipay with PayTask still unpaid.
        buy(list, 1, R.id.rl_alipay);
        String failed = main.getString(R.string.dialog_pay_failed);
        Backend.await(() -> dialog(failed) != null);
        assertEquals("68", Backend.orders().get(0).getAsJsonObject().get("true_money").getAsString());

        // the pay button takes one press a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The failure dialog's positive button pays again, which makes a second order.
        dialog(failed).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // dialog returns the newest showing match, so this waits for the second failure dialog.
        Backend.await(() -> dialog(failed) != null);
        assertEquals(2, Backend.orders().size());
        // Neither attempt was paid, so no WxPayEvent arrived.
        assertEquals(0, paidEvents.size());
    }

    @Test
    public void paidAlipayAnswerPostsThePaymentAndShowsTheGift() throws IOException {
        RecyclerView list = openBuyTab();
        // The flag is set before buying, so the pay answer reports paid.
        PayTask.setPaid(true);
        buy(list, 2, R.id.rl_alipay);
        Backend.await(() -> paidEvents.size() == 1);
        JsonObject order = Backend.orders().get(0).getAsJsonObject();
        // The posted event carries the id of the newest order.
        assertEquals(order.get("order_id").getAsString(), paidEvents.get(0));
        assertEquals("198", order.get("true_money").getAsString());
        assertEquals(3, order.get("pay_status").getAsInt());
        // the speed tab asks for the order's gift package
        Backend.await(() -> dialog(main.getString(R.string.dialog_gift_package)) != null);
    }

    @Test
    public void mineRowOpensTheWebPayPageWithTheSession() {
        openBuyTab();
        main.findViewById(R.id.tv_mine_package).performClick();
        // The page is built from the intent the tv_mine_package click recorded.
        ProfileCommonActivity page = open(ProfileCommonActivity.class, shadowOf(main).getNextStartedActivity());
        WebView web = page.findViewById(R.id.wv_url);
        // Paths are appended straight to baseUrl, so it is expected to end with a slash, as in
        // base + "page/pay?session=…".
        String base = Backend.start().baseUrl();
        assertEquals(base + "page/pay?session=" + UserSession.getInstance().getSessionId(), shadowOf(web).getLastLoadedUrl());
        // The Referer header is the bare base URL.
        assertEquals(base, shadowOf(web).getLastAdditionalHttpHeaders().get("Referer"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_top_left).getVisibility());
    }

    @Test
    public void payWithNoPackageChosenMakesNoOrder() throws IOException {
        openBuyTab();
        // No package row was clicked before paying.
        main.findViewById(R.id.tv_to_pay).performClick();
        // Idling runs anything the click posted before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, Backend.orders().size());
        assertNull(dialog(main.getString(R.string.dialog_pay_failed)));
        // and no loading is left showing
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void weChatWebPayPageAsksTheServerWhenItComesBack() throws IOException {
        openBuyTab();
        // The order is created straight on the server with pay_type wechat_h5, not through the buy
        // tab.
        String reply = Backend.post("api/order/create", "session=" + UserSession.getInstance().getSessionId()
                + "&package_sn=P_MONTH&pay_type=wechat_h5");
        // The server's answer wraps the order in a "ret" object holding order_id and data.
        JsonObject order = JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("ret");
        String id = order.get("order_id").getAsString();
        Intent intent = WxWebViewActivity.newIntent(main, new WebEntity(order.get("data").getAsString(), id));
        // The controller is kept, not just the activity, so the test can pause and resume the
        // page; it still goes into opened for tearDown.
        ActivityController<WxWebViewActivity> page = Robolectric.buildActivity(WxWebViewActivity.class, intent).setup();
        opened.add(page);
        // The page loads the order's data URL as given.
        assertEquals(order.get("data").getAsString(), shadowOf((WebView) page.get().findViewById(R.id.wv_url)).getLastLoadedUrl());

        // back from WeChat unpaid: the app's message
        page.pause().resume();
        // On resume the page asks the server about the order, which is still unpaid here.
        Backend.await(() -> dialog(main.getString(R.string.dialog_pay_unpaid)) != null);
        // paid: the payment is posted and the page closes
        Backend.post("api/order/pay", "order_id=" + id);
        // The order is now paid on the server, so this resume must post the payment and close the
        // page.
        page.pause().resume();
        Backend.await(() -> page.get().isFinishing());
        // The posted event carries the created order's id.
        assertEquals(id, paidEvents.get(0));
    }

    @Test
    public void sharePageGivesTheSessionToTheServersPagesOnly() {
        UserSession session = UserSession.getInstance();
        // The URL already has "?id=1", so the session parameters join it with &.
        String page = Backend.start().baseUrl() + "page/news?id=1";
        assertEquals(page + "&session=" + session.getSessionId() + "&account=" + session.getUsername() + "&uid=" + session.getUid(),
                sharePageLoads(page));
        // A page on another host loads unchanged, without session parameters.
        assertEquals("http://other.example/page", sharePageLoads("http://other.example/page"));
    }

    private String sharePageLoads(String url) {
        // The page comes from the title and URL extras of the intent.
        WebShareActivity share = open(WebShareActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebShareActivity.class)
                .putExtra(WebNewShareFragment.EXTRA_TITLE, "活动").putExtra(WebNewShareFragment.EXTRA_WEB_URL, url));
        return shadowOf((WebView) share.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void sharePageScriptPaysAndHearsTheResult() throws IOException {
        openBuyTab();
        WebShareActivity share = open(WebShareActivity.class, new Intent(main, WebShareActivity.class)
                .putExtra(WebNewShareFragment.EXTRA_TITLE, "活动").putExtra(WebNewShareFragment.EXTRA_WEB_URL, Backend.start().baseUrl() + "page/news"));
        // The fragment is taken from fl_container so its pay method can be called directly, as the
        // page's script would.
        WebNewShareFragment fragment = (WebNewShareFragment) share.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        WebView web = share.findViewById(R.id.webView);
        // With PayTask unpaid, the fragment answers the page with an empty id and '0'.
        fragment.pay("", UserSession.getInstance().getUsername(), "P_MONTH", "");
        Backend.await(() -> "javascript:pay_success('','0')".equals(shadowOf(web).getLastLoadedUrl()));

        // The second call is made paid; its event carries the new order's id.
        PayTask.setPaid(true);
        fragment.pay("", UserSession.getInstance().getUsername(), "P_MONTH", "");
        Backend.await(() -> paidEvents.size() == 1);
        // The page is told the paid order's id and '1'.
        assertEquals("javascript:pay_success('" + paidEvents.get(0) + "','1')", shadowOf(web).getLastLoadedUrl());
        // Each pay call made its own order, two in all.
        assertEquals(2, Backend.orders().size());
    }
}
