/*
 * Drives the app in Robolectric from StartActivity through MainActivityV2 to the coupon page
 * opened from the Mine coupon row, against an ApiServer from Backend. It checks the coupon and
 * parcel lists and their paging, copying and redeeming a parcel code, using a coupon from the list
 * and on the buy tab, and the empty view. Each test logs a device account in, moves the server
 * clock by a number of days, and only then opens the screens, so coupon expiry counts from the
 * account's making. Activities built through open are kept so the @After method can close them.
 * Tests that need other server data start their own server and stop it in a finally block.
 */
package com.jalrelor.xuanfeng.module.coupon.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalrelor.xuanfeng.Backend;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.entity.CouponBean;
import com.jalrelor.xuanfeng.manager.UserSession;
import com.jalrelor.xuanfeng.module.general.activity.ProfileCommonActivity;
import com.jalrelor.xuanfeng.module.main.activity.MainActivityV2;
import com.jalrelor.xuanfeng.module.start.StartActivity;
import com.jalrelor.xuanfeng.navigation.AccountPage;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/**
 * The coupon page of the Mine tab that the program's start reaches, with a device account.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponPagesTest {

    /**
     * The server started before each test; tests that need other data build their own and pass it
     * to couponPage and main instead.
     */
    private ApiServer server;
    /**
     * Every controller built by open, in build order, so closeScreens can tear each one down after
     * the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        server = Backend.start();
        // a new install: the device account is made for this test
        SPUtils.getInstance().clear();
        // The in-memory session is cleared as well as the stored preferences, so both places start
        // empty for the device login in main.
        UserSession.getInstance().clearSession();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            // The calls follow the activity lifecycle order, pause before stop before destroy, for
            // each screen the test opened.
            controller.pause().stop().destroy();
        }
        // Draining the main looper runs messages posted during destroy, so they don't run inside
        // the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() takes the activity through create, start and resume, so the returned screen is
     * already laid out and visible.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The coupon page, that many days after the account was made. */
    private ProfileCommonActivity couponPage(ApiServer server, int days) {
        // The device login and the clock shift happen inside main, before any screen exists.
        MainActivityV2 main = main(server, days);
        // Under Robolectric the click only records the intent MainActivityV2 starts; nothing is
        // launched.
        main.findViewById(R.id.tv_mine_coupon).performClick();
        // The recorded intent is taken and built into the page, so the page gets exactly the
        // extras the app sent.
        return open(ProfileCommonActivity.class, shadowOf(main).getNextStartedActivity());
    }

    /** The main screen, that many days after the account was made. */
    private MainActivityV2 main(ApiServer server, int days) {
        Backend.Result login = new Backend.Result();
        // The callback's code is awaited, and the test requires it to be 0 before going on.
        UserSession.getInstance().deviceLogin(login::complete);
        assertEquals(0, login.await());
        // Days become seconds in long arithmetic; for example, 8 days is 8 × 86400 = 691200 s.
        server.passTime(days * 86400L);
        // StartActivity is built only after the clock has moved, so everything the screens load
        // comes after the shift.
        StartActivity start = open(StartActivity.class, null);
        // StartActivity starts its next screen asynchronously; peek waits without taking the
        // intent, and getNextStartedActivity below then takes it.
        Backend.await(() -> shadowOf(start).peekNextStartedActivity() != null);
        return open(MainActivityV2.class, shadowOf(start).getNextStartedActivity());
    }

    /** A finger's tap on the view in the row of the list. */
    private static void tap(RecyclerView list, View view) {
        Rect bounds = new Rect();
        // getDrawingRect gives the view's area in its own coordinates.
        view.getDrawingRect(bounds);
        // The rect is moved into the list's coordinates; for example, a 100 × 40 button at (600,
        // 20) inside a row at left 0, top 300 becomes (600, 320)–(700, 360), with its centre at
        // (650, 340).
        list.offsetDescendantRectToMyCoords(view, bounds);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point go through the list's own touch dispatch, which
        // performClick on the view would bypass.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bounds.centerX(), bounds.centerY(), 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bounds.centerX(), bounds.centerY(), 0));
    }

    /** The row of the coupon list that shows that name. */
    private static View row(RecyclerView list, String name) {
        // Only rows currently attached to the list are searched, so a row scrolled out of view is
        // not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // Throwing AssertionError fails the test with the missing name instead of returning null.
        throw new AssertionError("no row " + name);
    }

    @Test
    public void parcelListLoadsItsNextPageAndReloadsOnAPull() throws IOException {
        // 25 parcels: a page of 20 and one of 5
        ApiServer many = Backend.startWith(data -> {
            JsonArray parcels = data.getAsJsonArray("parcels");
            // The loop adds 24 copies after the existing first parcel, for 25 in all, coded GIFT1
            // to GIFT24.
            for (int i = 1; i < 25; i++) {
                // deepCopy gives each added parcel its own object, so setting its code doesn't
                // change the first parcel or the other copies.
                JsonObject parcel = parcels.get(0).getAsJsonObject().deepCopy();
                parcel.addProperty("code", "GIFT" + i);
                parcels.add(parcel);
            }
        });
        // The custom server is stopped in finally, so a failed check doesn't leave it running;
        // Backend.start() is then called as setUp does.
        try {
            pullAndLoadMore(couponPage(many, 0));
        } finally {
            many.stop();
            Backend.start();
        }
    }

    private static void pullAndLoadMore(ProfileCommonActivity page) {
        ((ViewGroup) ((ViewGroup) page.findViewById(R.id.moretab_indicator)).getChildAt(0)).getChildAt(1).performClick();
        // GIFT2024 is the first parcel's code; seeing it means the parcel tab has loaded.
        Backend.awaitText(page.findViewById(R.id.fl_container), "GIFT2024");
        // Pager child 1 is the parcel page, and its list's direct parent has to be the
        // SmartRefreshLayout for the cast below.
        RecyclerView list = (RecyclerView) ((ViewGroup) page.findViewById(R.id.moretab_viewPager)).getChildAt(1).findViewById(R.id.rv_coupon);
        SmartRefreshLayout layout = (SmartRefreshLayout) list.getParent();
        // The later conditions read the size of this same list object, so they see new pages only
        // while the adapter keeps it.
        List<?> parcels = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        // With 25 parcels, the first page holds 20.
        assertEquals(20, parcels.size());
        // Loading more brings in the remaining 5, so 20 + 5 = 25.
        layout.autoLoadMore();
        awaitSettled(layout, () -> parcels.size() == 25);
        // A refresh reloads only the first page, taking the list from 25 back to 20.
        layout.autoRefresh();
        awaitSettled(layout, () -> parcels.size() == 20);
    }

    /** The refresh layout back at rest, with that list. */
    private static void awaitSettled(SmartRefreshLayout layout, BooleanSupplier list) {
        Backend.await(() -> {
            // Each poll advances the main looper by 100 ms, so the layout's animations and posted
            // callbacks can finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Both conditions have to hold, so a count reached while the layout is still
            // refreshing or loading is not enough.
            return layout.getState() == RefreshState.None && list.getAsBoolean();
        });
    }

    @Test
    public void couponPageListsCouponsAndParcelsAndRedeemsAParcelCode() {
        ProfileCommonActivity page = couponPage(server, 0);
        View content = page.findViewById(R.id.fl_container);
        Backend.awaitText(content, "新人优惠券");
        // Once the first coupon has shown, the second is checked only once, without waiting.
        assertTrue(Backend.texts(content).contains("年卡优惠券"));

        // the parcels tab, and its code copied
        ViewGroup tabs = (ViewGroup) ((ViewGroup) page.findViewById(R.id.moretab_indicator)).getChildAt(0);
        // Tab index 1 is the parcel tab, matching pager child 1 below.
        tabs.getChildAt(1).performClick();
        Backend.awaitText(content, "GIFT2024");
        RecyclerView parcels = (RecyclerView) ((ViewGroup) page.findViewById(R.id.moretab_viewPager)).getChildAt(1).findViewById(R.id.rv_coupon);
        // Only the first row's copy button is clicked; the first row holds GIFT2024.
        parcels.getChildAt(0).findViewById(R.id.iv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("GIFT2024", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // the code redeemed for a coupon, which the coupon tab then lists
        page.findViewById(R.id.iv_top_right).performClick();
        // iv_top_right opens the code-entry dialog, taken here as the latest AlertDialog shown.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("gift2024");
        // The code is typed in lower case, and the test expects it to redeem the GIFT2024 parcel
        // all the same.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pager child 0 is the coupon tab, which must show the new coupon after redeeming.
        Backend.awaitText(((ViewGroup) page.findViewById(R.id.moretab_viewPager)).getChildAt(0), "礼包优惠券");
        assertEquals("优惠券领取成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void usableCouponOpensThePackagePageAndAnExpiredOneNothing() {
        // the year coupon lasts 7 days
        ProfileCommonActivity page = couponPage(server, 8);
        // After 8 days the 7-day year coupon shows 已过期, while 新人优惠券 stays usable.
        Backend.awaitText(page.findViewById(R.id.fl_container), "已过期");
        // findViewById returns the first rv_coupon in the hierarchy, which is the coupon tab's
        // list.
        RecyclerView coupons = page.findViewById(R.id.rv_coupon);

        tap(coupons, row(coupons, "年卡优惠券").findViewById(R.id.tv_use));
        // Tapping the use button of the expired coupon starts no screen.
        assertNull(shadowOf(page).getNextStartedActivity());

        // The whole row of the usable coupon is tapped, not its use button.
        tap(coupons, row(coupons, "新人优惠券"));
        Intent pay = shadowOf(page).getNextStartedActivity();
        assertEquals(AccountPage.PAY_PACKAGE, pay.getSerializableExtra("content_type"));
        // The coupon handed to the package page is the one tapped.
        assertEquals("新人优惠券", ((CouponBean) pay.getSerializableExtra("coupon_bean")).getName());
    }

    @Test
    public void buyPageTakesAUsableCouponIntoTheOrderAndRefusesAnExpiredOne() throws IOException {
        // At day 8 the year coupon has expired and the new-user coupon has not.
        MainActivityV2 main = main(server, 8);
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(1).select();
        RecyclerView packages = main.findViewById(R.id.list_buy);
        // Row 2 must be bound before its view holder can be clicked.
        Backend.await(() -> packages.findViewHolderForAdapterPosition(2) != null);
        // the year package, 198
        packages.findViewHolderForAdapterPosition(2).itemView.performClick();
        // rl_coupon opens the coupon picker inside the main screen's fl_container, not as a new
        // activity.
        main.findViewById(R.id.rl_coupon).performClick();
        Backend.awaitText(main.findViewById(R.id.fl_container), "年卡优惠券");
        RecyclerView coupons = main.findViewById(R.id.rv_coupon);

        row(coupons, "年卡优惠券").performClick();
        // Idling runs any pending fragment transaction, so the check below sees the result of the
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is still in place, meaning the expired coupon was refused.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof CouponListTitleFragment);

        row(coupons, "新人优惠券").performClick();
        // tv_coupon_num may not exist until the picker is gone, so the wait checks for null before
        // isShown.
        Backend.await(() -> main.findViewById(R.id.tv_coupon_num) != null && main.findViewById(R.id.tv_coupon_num).isShown());
        assertEquals("-¥5", ((TextView) main.findViewById(R.id.tv_coupon_num)).getText().toString());
        main.findViewById(R.id.rl_weichat).performClick();
        // (one click at a time: the views' clicks are debounced through the looper)
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_to_pay).performClick();
        Backend.await(() -> !Backend.orders().isEmpty());
        // The order is the year package less the coupon: 198 − 5 = 193.
        assertEquals("193", Backend.orders().get(0).getAsJsonObject().get("true_money").getAsString());

        // the package tapped again lets its coupon go, in the price as in the order
        packages.findViewHolderForAdapterPosition(2).itemView.performClick();
        // With no coupon, tv_money shows the full 198.
        assertEquals("198", ((TextView) main.findViewById(R.id.tv_money)).getText().toString());
        // (the pay button takes one tap a second)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The second order goes to the server after the one-second wait.
        main.findViewById(R.id.tv_to_pay).performClick();
        // Two orders now exist: the 193 one and this one.
        Backend.await(() -> Backend.orders().size() == 2);
        // (the newest order first)
        assertEquals("198", Backend.orders().get(0).getAsJsonObject().get("true_money").getAsString());
    }

    @Test
    public void userWithoutCouponsSeesTheEmptyView() throws IOException {
        // The server's coupon array is replaced with an empty one.
        ApiServer none = Backend.startWith(data -> data.add("coupons", new JsonArray()));
        try {
            ProfileCommonActivity page = couponPage(none, 0);
            // The empty image appears once the empty answer arrives.
            Backend.await(() -> page.findViewById(R.id.iv_null).getVisibility() == View.VISIBLE);
            // The refresh layout, which holds the list, is hidden while the empty view shows.
            assertEquals(View.GONE, page.findViewById(R.id.refresh_layout).getVisibility());
        } finally {
            // As in the paging test, the custom server is stopped even if the checks fail.
            none.stop();
            Backend.start();
        }
    }
}
