/*
 * Tests screens the app never navigates to by hosting each one directly. Each test starts with
 * cleared preferences and a fresh device login against the local API server that must return 0,
 * and tearDown closes the activities setup() opened so none runs into the next test. Host lets a
 * test pick the page its container shows by setting the static page before the activity is
 * created. After each click the main looper is idled or awaited, because server replies and view
 * updates are delivered on it.
 */
package com.jalrelor.xuanfeng.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.jalrelor.xuanfeng.Backend;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.base.BaseCommonActivity;
import com.jalrelor.xuanfeng.base.ContentFragment;
import com.jalrelor.xuanfeng.entity.WechatSubscriptiBean;
import com.jalrelor.xuanfeng.manager.UserSession;
import com.jalrelor.xuanfeng.module.main.dialog.WeChatSubscriptiDialog;
import com.jalrelor.xuanfeng.module.pay.fragment.NewPayListFragment;
import com.jalrelor.xuanfeng.module.web.WebActivity;
import com.jalrelor.xuanfeng.module.web.WebJsMethodActivty;
import com.jalrelor.xuanfeng.net.api.UserApi;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.model.BaseResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The screens that nothing in the app opens, hosted directly as Android would, against the API
 * server and billing stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class NotOpenedScreensTest {

    /** An activity hosting the page that the test gives it. */
    public static class Host extends BaseCommonActivity {
        /**
         * Static because Robolectric creates the activity itself; it keeps its value between
         * tests, so each test that uses Host assigns it first.
         */
        static ContentFragment page;

        @Override
        protected ContentFragment createRootFragment() {
            // Returns whatever the test stored; the dialog test stores null.
            return page;
        }
    }

    @Before
    public void setUp() {
        Backend.start();
        // Clearing preferences and the session before the device login keeps any account from an
        // earlier test from being reused.
        SPUtils.getInstance().clear();
        UserSession.getInstance().clearSession();
        Backend.Result login = new Backend.Result();
        // The callback arrives on the main looper, so Result.await() pumps it until the code is
        // set.
        UserSession.getInstance().deviceLogin(login::complete);
        assertEquals(0, login.await());
    }

    @After
    public void tearDown() {
        Backend.closeActivities();
    }

    private static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        // Backend.setup records the controller so closeActivities() can pause, stop and destroy
        // it.
        return Backend.setup(Robolectric.buildActivity(type, intent));
    }

    @Test
    public void payListPageShowsThePackagesAndOrdersTheChosenOne() {
        Host.page = NewPayListFragment.newInstance("P_QUARTER", "1", null);
        Host host = open(Host.class, null);
        RecyclerView list = host.findViewById(R.id.rv_pay);
        TextView price = host.findViewById(R.id.tv_pay_price);
        // the package of the given serial is chosen first
        Backend.await(() -> "¥ 90".equals(price.getText().toString()));
        // Rows exist only once the reply arrives and the list lays out, so a holder at position 0
        // also means it can be clicked.
        Backend.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        // The server's data offers three packages.
        assertEquals(3, list.getAdapter().getItemCount());

        // Choosing a package sets its price without a server call, so an idle is enough before the
        // check.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("¥ 30", price.getText().toString());
        host.findViewById(R.id.tv_pay_btn).performClick();
        // Ordering goes through the server, so the test polls the server's order list, newest
        // first.
        Backend.await(() -> !Backend.orders().isEmpty());
        JsonObject order = Backend.orders().get(0).getAsJsonObject();
        // The stored amount is 5 below the shown price, here 30 to 25 and in the coupon order
        // below 25 to 20.
        assertEquals("25", order.get("true_money").getAsString());
        assertEquals("alipay_jump", order.get("pay_type").getAsString());
        // the billing stand-in answers unpaid
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Backend.orders().get(0).getAsJsonObject().get("pay_status").getAsInt());

        // a coupon from the package's coupon row lowers the price, stays with the package chosen
        // again, and goes with the order
        host.findViewById(R.id.rl_coupon).performClick();
        // The coupon list shows under the same container; awaitText also lays it out so its rows
        // can be clicked.
        Backend.awaitText(host.findViewById(R.id.fl_container), "新人优惠券");
        RecyclerView coupons = host.findViewById(R.id.rv_coupon);
        // Taking the first coupon brings the price from 30 to 25 once the page updates.
        coupons.findViewHolderForAdapterPosition(0).itemView.performClick();
        Backend.await(() -> "¥ 25".equals(price.getText().toString()));
        // Choosing package 0 again keeps the coupon, so the price is checked at once.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("¥ 25", price.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.tv_pay_btn).performClick();
        // Newest first, so index 0 is the second, coupon order.
        Backend.await(() -> Backend.orders().size() == 2);
        assertEquals("20", Backend.orders().get(0).getAsJsonObject().get("true_money").getAsString());
    }

    @Test
    public void weChatDialogShowsThePopupAndItsButtonOpensTheTarget() {
        Host.page = null;
        Host host = open(Host.class, null);
        AtomicReference<WechatSubscriptiBean> popup = new AtomicReference<>();
        // The popup comes from the app's own API call, so the dialog shows what the server
        // returned.
        UserApi.getWechatPopup(new ApiCallback<BaseResponse<WechatSubscriptiBean>>() {
            @Override
            public void onSuccess(BaseResponse<WechatSubscriptiBean> response) {
                popup.set(response.data);
            }
        }, host);
        Backend.await(() -> popup.get() != null);

        // Showing a DialogFragment is a fragment transaction, which runs only when the looper
        // idles.
        WeChatSubscriptiDialog.newInstance(popup.get()).show(host.getSupportFragmentManager(), "wechat");
        shadowOf(Looper.getMainLooper()).idle();
        // ShadowDialog keeps the last dialog shown, so its views are read without a reference from
        // the fragment.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("关注公众号", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("关注公众号，获取最新线路和优惠", ((TextView) dialog.findViewById(R.id.tv_des)).getText().toString());

        dialog.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the started intent rather than opening WebActivity, and
        // getNextStartedActivity takes it off the record.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(popup.get().getJumpUrl(), next.getStringExtra(WebActivity.EXTRA_WEB_URL));
        assertFalse(dialog.isShowing());

        // with no popup the button only closes the dialog
        WeChatSubscriptiDialog.newInstance(null).show(host.getSupportFragmentManager(), "empty");
        shadowOf(Looper.getMainLooper()).idle();
        // Now the second dialog, not the first.
        Dialog empty = ShadowDialog.getLatestDialog();
        empty.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(empty.isShowing());
        // The earlier intent was already taken, so null means the empty dialog started nothing.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void jsWebPageLoadsTheUrlItWasStartedWith() {
        // start() returns the running server without making another, so the URL points at the same
        // server as the rest of the test.
        String url = Backend.start().baseUrl() + "page/help";
        WebJsMethodActivty page = open(WebJsMethodActivty.class, new Intent()
                .putExtra(WebActivity.EXTRA_TITLE, "帮助").putExtra(WebActivity.EXTRA_WEB_URL, url));
        WebView web = page.findViewById(R.id.webView);
        // ShadowWebView records the URL instead of loading it.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals(true, web.getSettings().getJavaScriptEnabled());
    }
}
