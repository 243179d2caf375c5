/*
 * Runs each account job as a user would: StartActivity is set up, its recorded intent is replayed
 * into LoginActivity, and the test types and clicks on the page on top of that activity's
 * container. Robolectric only records started intents, so open() checks that the intent names the
 * expected class and builds that activity from it, and each later screen is reached the same way.
 * Accounts are made through UserSession.register, and mailed codes are read back from the server
 * with issuedCode. setUp clears the session, the WeChat name and the sign-in identity, and
 * tearDown closes every opened activity.
 */
package com.jalrelor.xuanfeng.module.account.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.login.LoginResult;
import com.jalrelor.xuanfeng.Backend;
import com.jalrelor.xuanfeng.R;
import com.jalrelor.xuanfeng.manager.UserSession;
import com.jalrelor.xuanfeng.module.account.activity.LoginActivity;
import com.jalrelor.xuanfeng.module.general.activity.ProfileCommonActivity;
import com.jalrelor.xuanfeng.module.main.activity.MainActivityV2;
import com.jalrelor.xuanfeng.module.start.StartActivity;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.ApiServer;

/**
 * The account jobs, each from the login screen that the program's start reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    private ApiServer server;

    @Before
    public void setUp() {
        // Backend.start reuses one server for all tests, so registered addresses persist; each
        // test registers its own address.
        server = Backend.start();
        UserSession.getInstance().clearSession();
        UserSession.getInstance().setWechatName("");
        // With no identity the WeChat sign-in is cancelled, as bindAndUnbindWechat checks.
        UMShareAPI.setIdentity(null);
    }

    @After
    public void tearDown() {
        Backend.closeActivities();
    }

    private static <T extends Activity> T open(Intent intent, Class<T> screen) {
        // Checking the class first fails plainly when the app went to another screen than
        // expected.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Backend.setup(Robolectric.buildActivity(screen, intent));
    }

    private static Intent next(Activity from) {
        // Screens often start the next one only after a server reply, so the recorded intent is
        // awaited, not read at once.
        Backend.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    private static LoginActivity loginScreen() {
        StartActivity start = Backend.setup(Robolectric.buildActivity(StartActivity.class));
        return open(next(start), LoginActivity.class);
    }

    private static Fragment page(AppCompatActivity activity) {
        // Idling first applies pending fragment transactions, so the lookup sees the page just
        // switched to.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /**
     * Looks the field up in the top page only, because pages under it in the container keep their
     * views and may share ids.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) Backend.top(activity).findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        // The idle runs what the click posted, such as a page switch; server replies still need
        // await.
        Backend.top(activity).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void awaitToast(String text) {
        // Only the latest toast is compared, so an earlier toast with other text does not match.
        Backend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void register(String email, String password) {
        Backend.Result result = new Backend.Result();
        // Registers through UserSession, not the screen, so the login tests begin with an existing
        // account.
        UserSession.getInstance().register(email, password, "0000", "", result::complete);
        assertEquals(0, result.await());
    }

    /**
     * Logs in on the login screen and returns the main screen it opens.
     */
    private static MainActivityV2 login(LoginActivity login, String email, String password) {
        type(login, R.id.et_account, email);
        type(login, R.id.et_pwd, password);
        click(login, R.id.cb_login_xieyi);
        click(login, R.id.iv_login);
        return open(next(login), MainActivityV2.class);
    }

    /**
     * From the main screen through the Mine tab to the account settings.
     */
    private static ProfileCommonActivity accountSettings(MainActivityV2 main) {
        // The row starts ProfileCommonActivity with no server call, so the intent is read without
        // waiting.
        click(main, R.id.tv_mine_account);
        ProfileCommonActivity settings = open(shadowOf(main).getNextStartedActivity(), ProfileCommonActivity.class);
        assertTrue(page(settings) instanceof AccountSettingFragment);
        return settings;
    }

    @Test
    public void loginOpensMain() {
        register("login@example.com", "secret1");
        login(loginScreen(), "login@example.com", "secret1");
        // Login type 1 follows e-mail login here, 2 follows device login in deviceLoginOpensMain.
        assertEquals(1, UserSession.getInstance().getLoginType());
    }

    @Test
    public void loginNeedsBothFieldsAndTheRightPassword() {
        LoginActivity login = loginScreen();
        type(login, R.id.et_account, "badpw@example.com");
        // With only the account typed the button stays off; typing the password below turns it on.
        assertFalse(login.findViewById(R.id.iv_login).isEnabled());

        // The account is made after the screen opened; the login click still finds it because the
        // server is asked then.
        register("badpw@example.com", "secret1");
        type(login, R.id.et_pwd, "secret2");
        assertTrue(login.findViewById(R.id.iv_login).isEnabled());
        click(login, R.id.cb_login_xieyi);
        click(login, R.id.iv_login);
        awaitToast("密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void registerLogsInAndOpensMain() {
        LoginActivity login = loginScreen();
        click(login, R.id.tv_to_register);
        assertTrue(page(login) instanceof RegisterFragment);
        // The register page uses the same ids et_account, et_pwd and iv_login, reached through the
        // top page.
        type(login, R.id.et_account, "new@example.com");
        type(login, R.id.et_pwd, "secret1");
        // Unlike login(), no agreement box is clicked here, and main still opens.
        click(login, R.id.iv_login);
        open(next(login), MainActivityV2.class);
        assertEquals("new@example.com", UserSession.getInstance().getAccountId());
    }

    @Test
    public void deviceLoginOpensMain() {
        LoginActivity login = loginScreen();
        click(login, R.id.tv_to_register);
        click(login, R.id.iv_device_login);
        open(next(login), MainActivityV2.class);
        assertEquals(2, UserSession.getInstance().getLoginType());
    }

    @Test
    public void resetPasswordWithTheMailedCode() {
        register("reset@example.com", "secret1");
        LoginActivity login = loginScreen();
        click(login, R.id.tv_pwd_reset);
        // The reset screen starts at once, so the intent is read without waiting.
        ProfileCommonActivity reset = open(shadowOf(login).getNextStartedActivity(), ProfileCommonActivity.class);
        assertTrue(page(reset) instanceof PwdResetFragment);

        type(reset, R.id.et_account, "reset@example.com");
        click(reset, R.id.tb_code);
        // The button turning off is the sign that the code request went through and a code was
        // issued.
        Backend.await(() -> !reset.findViewById(R.id.tb_code).isEnabled());
        // Picks a code sure to differ from the issued one: 111111 if the server issued 000000,
        // else 000000, so this confirm fails.
        type(reset, R.id.et_verify_code, "000000".equals(server.issuedCode("reset@example.com")) ? "111111" : "000000");
        type(reset, R.id.et_pwd_new, "secret9");
        type(reset, R.id.et_pwd_confirm, "secret9");
        click(reset, R.id.sb_confirm);
        awaitToast("验证码错误");

        type(reset, R.id.et_verify_code, server.issuedCode("reset@example.com"));
        click(reset, R.id.sb_confirm);
        awaitToast("密码重置成功");
        // Moves the paused clock 1.5 s so a delayed close can run before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(reset.isFinishing());

        // The first login screen is still open and logs in with the new password.
        login(login, "reset@example.com", "secret9");
    }

    @Test
    public void changePasswordWithTheMailedCode() {
        register("change@example.com", "secret1");
        ProfileCommonActivity settings = accountSettings(login(loginScreen(), "change@example.com", "secret1"));
        click(settings, R.id.rl_setting_pwd);
        assertTrue(page(settings) instanceof PwdChangeFragment);
        assertEquals("change@example.com", ((TextView) settings.findViewById(R.id.tv_email_name)).getText().toString());

        click(settings, R.id.tb_code);
        Backend.await(() -> server.issuedCode("change@example.com") != null);
        type(settings, R.id.et_verify_code, server.issuedCode("change@example.com"));
        type(settings, R.id.et_pwd_new, "secret8");
        // The mismatch is caught before any request, so the toast is checked at once without
        // await.
        type(settings, R.id.et_pwd_confirm, "secret7");
        click(settings, R.id.sb_confirm);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        type(settings, R.id.et_pwd_confirm, "secret8");
        click(settings, R.id.sb_confirm);
        awaitToast("你已成功修改密码，请重新登录");
        // The 1.5 s clock step lets the delayed move to the login screen start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        LoginActivity login = open(shadowOf(settings).getNextStartedActivity(), LoginActivity.class);
        login(login, "change@example.com", "secret8");
    }

    @Test
    public void bindEmailToADeviceAccount() {
        LoginActivity login = loginScreen();
        click(login, R.id.tv_to_register);
        // Device login gives the account whose settings get the address bound.
        click(login, R.id.iv_device_login);
        ProfileCommonActivity settings = accountSettings(open(next(login), MainActivityV2.class));
        click(settings, R.id.rl_setting_email);
        assertTrue(page(settings) instanceof EmailBindFragment);

        type(settings, R.id.et_email, "bind@example.com");
        click(settings, R.id.tb_code);
        Backend.await(() -> server.issuedCode("bind@example.com") != null);
        type(settings, R.id.et_verify_code, server.issuedCode("bind@example.com"));
        type(settings, R.id.et_pwd, "secret5");
        click(settings, R.id.sb_confirm);
        awaitToast("邮箱绑定成功");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // back on the settings page, which shows the address
        assertTrue(page(settings) instanceof AccountSettingFragment);
        assertEquals("bind@example.com", ((TextView) settings.findViewById(R.id.tv_setting_email)).getText().toString());
        // The password typed on the bind page becomes the session's password.
        assertEquals("secret5", UserSession.getInstance().getPassword());
    }

    @Test
    public void bindAndUnbindWechat() throws ReflectiveOperationException {
        register("wx@example.com", "secret1");
        ProfileCommonActivity settings = accountSettings(login(loginScreen(), "wx@example.com", "secret1"));
        TextView wechat = settings.findViewById(R.id.tv_setting_wechat);
        // Count of WeChat listeners before any sign-in, compared with the count at the end.
        int listeners = wechatListeners();
        // without an identity the sign-in is cancelled
        click(settings, R.id.rl_setting_wechat);
        // The cancel toast shows without a server reply, so it is checked at once.
        assertEquals("已取消授权", ShadowToast.getTextOfLatestToast());
        assertEquals("未绑定", wechat.getText().toString());

        Map<String, String> identity = new HashMap<>();
        identity.put("name", "小明");
        identity.put("unionid", "union-1");
        // With an identity set, the next sign-in returns this name and union id.
        UMShareAPI.setIdentity(identity);
        click(settings, R.id.rl_setting_wechat);
        Backend.await(() -> "小明".equals(wechat.getText().toString()));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // A click on the bound row unbinds it and the row returns to the unbound text.
        click(settings, R.id.rl_setting_wechat);
        Backend.await(() -> "未绑定".equals(wechat.getText().toString()));
        // each reply's listener has let go of the session again
        assertEquals(listeners, wechatListeners());
    }

    private static int wechatListeners() throws ReflectiveOperationException {
        // The list is private, so reflection reads its size.
        Field field = UserSession.class.getDeclaredField("wechatChangeListeners");
        field.setAccessible(true);
        return ((List<?>) field.get(UserSession.getInstance())).size();
    }

    @Test
    public void thirdPartyLoginWithAGivenIdentity() {
        Map<String, String> identity = new HashMap<>();
        identity.put("name", "小红");
        identity.put("unionid", "union-2");
        UMShareAPI.setIdentity(identity);
        LoginActivity login = loginScreen();
        click(login, R.id.iv_wechat_login);
        open(next(login), MainActivityV2.class);
        assertEquals("wechat", UserSession.getInstance().getThirdLoginOrigin());
        assertEquals("union-2", UserSession.getInstance().getThirdLoginCode());

        // the Facebook SDK's sign-in result, as its login activity would give it
        UserSession.getInstance().clearSession();
        // After the session is cleared, a new start reaches the login screen again.
        LoginActivity again = loginScreen();
        LoginFragment fragment = (LoginFragment) page(again);
        // Token string, app id and user id with public_profile granted; the nulls are passed as
        // given.
        AccessToken token = new AccessToken("token", "000000000000000", "fb-user-1",
                Collections.singletonList("public_profile"), null, null, null, null, null);
        // The page's callback is fed the result directly, skipping the SDK's own activity.
        new FacebookLoginCallback(fragment).onSuccess(new LoginResult(token, token.getPermissions(), token.getDeclinedPermissions()));
        open(next(again), MainActivityV2.class);
        assertEquals("facebook", UserSession.getInstance().getThirdLoginOrigin());
    }

    @Test
    public void logoutBackToLogin() {
        register("bye@example.com", "secret1");
        ProfileCommonActivity settings = accountSettings(login(loginScreen(), "bye@example.com", "secret1"));
        click(settings, R.id.tv_logout);
        // Logout leads back to LoginActivity and leaves no one logged in.
        open(next(settings), LoginActivity.class);
        assertFalse(UserSession.getInstance().isLoggedIn());
    }
}
