/*
 * Registers and logs in a fresh account for each test, runs the start to the main screen, and
 * opens the Mine rows as ProfileCommonActivity pages built from the intents the rows start. The
 * records test first creates an order and an account check through the API, so that the buy and
 * use records have rows. The invite tests read the logged-in account's invite code from the API
 * and work the share dialog that the invite page opens. Page text is awaited because the fragments
 * fill in only after their requests return.
 */
package com.jalrelor.xuanfeng.module.user.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrelor.xuanfeng.Backend;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.manager.UserSession;
import com.jalrelor.xuanfeng.module.general.activity.ProfileCommonActivity;
import com.jalrelor.xuanfeng.module.general.activity.QrGetActivity;
import com.jalrelor.xuanfeng.module.main.activity.MainActivityV2;
import com.jalrelor.xuanfeng.module.main.fragment.ShareFragment;
import com.jalrelor.xuanfeng.module.start.StartActivity;
import com.jalrelor.xuanfeng.net.api.OrderApi;
import com.jalrelor.xuanfeng.net.api.UserApi;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.callback.PayQmCallback;
import com.jalrelor.xuanfeng.net.model.BaseResponse;
import com.jalrelor.xuanfeng.entity.InviteCode;
import com.jalrelor.xuanfeng.entity.VipTimeBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The Mine rows for records, messages, the permission guide and invite, from the main screen that
 * the program's start reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class MinePagesTest {

    @Before
    public void setUp() {
        Backend.start();
        UserSession.getInstance().clearSession();
        // Clearing the inbox keeps shares from being recorded into a list left by an earlier test;
        // shareButtonSharesTheInviteLink sets its own list.
        ShareAction.setInbox(null);
    }

    @After
    public void tearDown() {
        Backend.closeActivities();
    }

    /**
     * Registers and logs in that account, then runs the start to the main screen.
     */
    private static MainActivityV2 mine(String email) {
        // Each test passes its own email so that registrations do not clash. Both calls must
        // return 0 before the start sees the saved session.
        Backend.Result registered = new Backend.Result();
        UserSession.getInstance().register(email, "secret1", "0000", "", registered::complete);
        assertEquals(0, registered.await());
        Backend.Result login = new Backend.Result();
        UserSession.getInstance().login(email, "secret1", login::complete);
        assertEquals(0, login.await());
        // With the session saved, the start hands off to the main screen, which is then built from
        // that intent.
        StartActivity start = Backend.setup(Robolectric.buildActivity(StartActivity.class));
        Backend.await(() -> shadowOf(start).peekNextStartedActivity() != null);
        Intent main = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivityV2.class.getName(), main.getComponent().getClassName());
        return Backend.setup(Robolectric.buildActivity(MainActivityV2.class, main));
    }

    private static ProfileCommonActivity open(MainActivityV2 main, int row) {
        // The row's intent is consumed here, so each open reads the intent of its own row.
        main.findViewById(row).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Backend.setup(Robolectric.buildActivity(ProfileCommonActivity.class, intent));
    }

    private static Fragment page(ProfileCommonActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    private static void awaitText(ProfileCommonActivity page, String text) {
        Backend.awaitText(page.findViewById(R.id.fl_container), text);
    }

    @Test
    public void scannedLoginCodeSignsInTheOtherClient() throws ReflectiveOperationException {
        MainActivityV2 main = mine("scan@example.com");
        main.findViewById(R.id.tv_mine_scan).performClick();
        QrGetActivity scan = Backend.setup(Robolectric.buildActivity(QrGetActivity.class, shadowOf(main).getNextStartedActivity()));
        // the camera is a device: its reads are handed to the scanner's delegate
        Field delegate = QRCodeView.class.getDeclaredField("delegate");
        delegate.setAccessible(true);
        QRCodeView.Delegate camera = (QRCodeView.Delegate) delegate.get(scan.findViewById(R.id.zbarview));
        // The login URL ends with an empty qrcode value, which is the first case checked below.
        // Appending pc-1 gives a value the server accepts, and the screen then finishes.
        String login = Backend.start().baseUrl() + "api/account/login_qrcode?qrcode=";
        // a code with no value is refused and the screen stays
        camera.onScanQRCodeSuccess(login);
        Backend.await(() -> "参数错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(scan.isFinishing());
        camera.onScanQRCodeSuccess(login + "pc-1");
        Backend.await(scan::isFinishing);
    }

    @Test
    public void recordPagesShowTheServersContent() {
        MainActivityV2 main = mine("records@example.com");
        // an order and a connect for the records
        AtomicBoolean done = new AtomicBoolean();
        // The flag is waited on and then reset, so the second await waits for the account check
        // instead of seeing the order's true.
        OrderApi.createOrder("records@example.com", "P_MONTH", "alipay_app", "", new PayQmCallback() {
            @Override
            protected void onSuccess(String payData) {
                done.set(true);
            }
        }, this);
        Backend.await(done::get);
        done.set(false);
        // This account check makes the connect that the use-record page is expected to list.
        UserApi.checkAccountEnable(new ApiCallback<BaseResponse<VipTimeBean>>() {
            @Override
            public void onSuccess(BaseResponse<VipTimeBean> response) {
                done.set(true);
            }
        }, this);
        Backend.await(done::get);

        ProfileCommonActivity buy = open(main, R.id.tv_mine_buy_record);
        assertTrue(page(buy) instanceof PayRecordFragment);
        // The order made for P_MONTH must show as ¥25, with the payment-method label and the
        // unpaid label, and not the paid one.
        awaitText(buy, "¥25");
        List<String> row = Backend.texts(buy.findViewById(R.id.rv_record));
        assertTrue(row.contains("支付宝支付") && row.contains("未支付") && !row.contains("已支付"));
        // an unpaid order's button opens the package page
        buy.findViewById(R.id.tv_to_pay).performClick();
        // The unpaid order's button starts the package page, named by its content_type extra.
        assertEquals("PAY_PACKAGE", shadowOf(buy).getNextStartedActivity().getSerializableExtra("content_type").toString());

        ProfileCommonActivity use = open(main, R.id.tv_mine_use_record);
        assertTrue(page(use) instanceof UseRecordFragment);
        awaitText(use, "00:00:00");

        ProfileCommonActivity news = open(main, R.id.tv_mine_news);
        // The message time must match the millisecond value below formatted as yyyy-MM-dd HH:mm in
        // the default time zone, so the page has to scale the seconds it receives by 1000.
        awaitText(news, "欢迎使用");
        // create_time is in seconds
        assertTrue(Backend.texts(news.findViewById(R.id.rv_record))
                .contains(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1704067200000L))));

        ProfileCommonActivity permission = open(main, R.id.tv_mine_permission);
        assertTrue(page(permission) instanceof PermissionFragment);
        awaitText(permission, "VPN 连接");

        ProfileCommonActivity invite = open(main, R.id.tv_mine_invite);
        assertTrue(page(invite) instanceof ShareFragment);
        awaitText(invite, "邀请好友一起加速");
        // The invite page's web view must load a URL ending in the current session id and the
        // account as query parameters.
        String url = shadowOf((WebView) invite.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("?session=" + UserSession.getInstance().getSessionId() + "&account=records@example.com"));
    }

    @Test
    public void emptyRecordListShowsTheEmptyView() {
        ProfileCommonActivity buy = open(mine("norecords@example.com"), R.id.tv_mine_buy_record);
        // A new account has no orders, so the buy record shows its empty view.
        awaitText(buy, "暂无记录");
    }

    private static String inviteCode() {
        // A one-slot array lets the callback hand the code back, and the await polls it until the
        // API answers. The code belongs to whichever account is logged in when this runs.
        String[] code = new String[1];
        UserApi.getInviteCode(new ApiCallback<BaseResponse<InviteCode>>() {
            @Override
            public void onSuccess(BaseResponse<InviteCode> response) {
                code[0] = response.data.getCode();
            }
        }, "test");
        Backend.await(() -> code[0] != null);
        return code[0];
    }

    /**
     * The invite page and its share dialog, opened from the title bar's share button.
     */
    private static Dialog shareDialog(MainActivityV2 main) {
        ProfileCommonActivity invite = open(main, R.id.tv_mine_invite);
        awaitText(invite, "邀请好友一起加速");
        // The title bar's share button opens the dialog, and idling the main looper lets the
        // dialog show before the latest dialog is read.
        invite.findViewById(R.id.iv_top_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog dialog, int id) {
        // Idling after each click runs the work the click posted before the test reads toasts or
        // views.
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void inviteCodeFromTheServerIsTakenAndAWrongOneRefused() {
        // The inviter's code is read while that account is logged in. The invitee's login then
        // replaces the session before the dialog opens.
        mine("inviter@example.com");
        String friend = inviteCode();
        Dialog dialog = shareDialog(mine("invitee@example.com"));
        EditText field = dialog.findViewById(R.id.et_invite_code);

        // Three submissions follow in order: an unknown code gets the invalid-code toast, the
        // inviter's code is taken, and the same code sent again is refused because this account
        // has already filled one in.
        field.setText("NOSUCHCODE");
        click(dialog, R.id.tv_invite_confirm);
        Backend.await(() -> "邀请码无效".equals(ShadowToast.getTextOfLatestToast()));

        field.setText(friend);
        click(dialog, R.id.tv_invite_confirm);
        Backend.await(() -> "邀请码填写成功".equals(ShadowToast.getTextOfLatestToast()));
        // a second code is refused
        field.setText(friend);
        click(dialog, R.id.tv_invite_confirm);
        Backend.await(() -> "已填写过邀请码".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void shareButtonSharesTheInviteLink() {
        Dialog dialog = shareDialog(mine("sharer@example.com"));
        String code = inviteCode();
        TextView own = dialog.findViewById(R.id.tv_invite_code);
        // The dialog shows the account's own code only after its request returns, so the text is
        // awaited.
        Backend.await(() -> ("我的邀请码：" + code).equals(own.getText().toString()));
        long vipTime = UserSession.getInstance().getExpireTime();

        List<UMWeb> inbox = new ArrayList<>();
        // From here on, shares are recorded into this list. Exactly one UMWeb must arrive, and its
        // URL must end with the share path and the code.
        ShareAction.setInbox(inbox);
        click(dialog, R.id.tv_share);
        assertEquals(1, inbox.size());
        assertTrue(inbox.get(0).toUrl(), inbox.get(0).toUrl().endsWith("/page/share/" + code));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // the share earns the server's share time
        Backend.await(() -> {
            Backend.Result refreshed = new Backend.Result();
            UserSession.getInstance().refreshUserInfo(refreshed::complete);
            refreshed.await();
            return UserSession.getInstance().getExpireTime() == vipTime + 3600;
        });
    }
}
