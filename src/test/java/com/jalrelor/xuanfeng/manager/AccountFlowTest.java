package com.jalrelor.xuanfeng.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.CacheDoubleUtils;
import com.jalrelor.xuanfeng.Backend;
import com.jalrelor.xuanfeng.module.start.StartStage;
import com.jalrelor.xuanfeng.net.callback.ApiCallback;
import com.jalrelor.xuanfeng.net.client.ApiClient;
import com.jalrelor.xuanfeng.net.error.ApiError;
import com.jalrelor.xuanfeng.net.model.BaseResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The account and start-up jobs through UserSession and AccountManager against the API server
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowTest {

    /**
     * One session object is shared by all tests, and setUp resets it.
     */
    private final UserSession session = UserSession.getInstance();

    @Before
    public void setUp() {
        // The server keeps accounts across tests, so each test uses its own e-mail.
        Backend.start();
        session.clearSession();
        // This is reset for each test, because the session-limit test uses it up and the logout
        // test turns it off.
        session.retryAllowed = true;
    }

    private int register(String email, String password) {
        Backend.Result result = new Backend.Result();
        session.register(email, password, "0000", "", result::complete);
        return result.await();
    }

    private int login(String email, String password) {
        Backend.Result result = new Backend.Result();
        session.login(email, password, result::complete);
        return result.await();
    }

    @Test
    public void registerThenLogin() {
        assertEquals(0, register("reg@example.com", "secret1"));
        // Registering does not log in.
        assertFalse(session.isLoggedIn());
        // A second registration of the same e-mail gets 10003.
        assertEquals(10003, register("reg@example.com", "secret1"));

        assertEquals(0, login("reg@example.com", "secret1"));
        // 1 is an e-mail login; 2, below, is a device login.
        assertEquals(1, session.getLoginType());
        assertEquals("reg@example.com", session.getAccountId());
        assertFalse(session.getSessionId().isEmpty());
        assertTrue(session.getUid() > 0);
        // the VPN password arrives encrypted and is kept decrypted
        assertEquals(12, session.getRadius().length());
    }

    @Test
    public void wrongPasswordAndClientChecks() {
        register("wrong@example.com", "secret1");
        // A wrong password gets 10005; an unknown account, below, gets 10004.
        assertEquals(10005, login("wrong@example.com", "secret2"));
        assertFalse(session.isLoggedIn());
        // checked before any request is made
        assertEquals(5107, login("not-an-email", "secret1"));
        // A three-character password is also refused as 5107.
        assertEquals(5107, login("wrong@example.com", "123"));
        assertEquals(10004, login("nobody@example.com", "secret1"));
    }

    @Test
    public void deviceLogin() {
        Backend.Result result = new Backend.Result();
        session.deviceLogin(result::complete);
        assertEquals(0, result.await());
        assertEquals(2, session.getLoginType());
        assertTrue(session.getUsername().startsWith("device_"));

        // the same device gets the same account again
        String username = session.getUsername();
        Backend.Result again = new Backend.Result();
        session.deviceLogin(again::complete);
        assertEquals(0, again.await());
        assertEquals(username, session.getUsername());
    }

    @Test
    public void sessionLimitTakesTheOtherSessionOfflineOnce() {
        register("limit@example.com", "secret1");
        assertEquals(0, login("limit@example.com", "secret1"));
        String first = session.getSessionId();
        // the server answers 60001; the session clears the other session and logs in again
        assertEquals(0, login("limit@example.com", "secret1"));
        // The retry yields a new session id.
        assertFalse(first.equals(session.getSessionId()));
        // only once per session object
        assertEquals(60001, login("limit@example.com", "secret1"));
    }

    @Test
    public void logoutEndsTheSession() {
        register("out@example.com", "secret1");
        login("out@example.com", "secret1");
        Backend.Result result = new Backend.Result();
        session.logout(result::complete);
        assertEquals(0, result.await());
        assertFalse(session.isLoggedIn());
        // the server session is gone, so the next login needs no retry
        session.retryAllowed = false;
        assertEquals(0, login("out@example.com", "secret1"));
    }

    @Test
    public void unreadableReplyIsAnError() {
        // a path the server does not know answers 404 with plain text
        Backend.Result result = new Backend.Result();
        ApiClient.request("api/nothing", new ApiCallback<BaseResponse<Void>>() {
            @Override
            public void onSuccess(BaseResponse<Void> response) {
                result.complete(0, "");
            }

            @Override
            public void onError(ApiError error) {
                result.complete(error.getCode(), error.getMsg());
            }
        }, this);
        // A reply that cannot be read as a response ends in code -1.
        assertEquals(-1, result.await());
    }

    private StartStage start() {
        AtomicReference<StartStage> end = new AtomicReference<>();
        // Only the stage is kept; the code, message and data are dropped.
        AccountManager.getInstance().start((stage, code, msg, data) -> end.set(stage));
        Backend.await(() -> end.get() != null);
        return end.get();
    }

    @Test
    public void startWithSavedAccountEndsOnMain() {
        register("start@example.com", "secret1");
        login("start@example.com", "secret1");

        assertEquals(StartStage.FINISH_MAIN, start());
        assertTrue(AccountManager.getInstance().isAccountReady());
        // The start caches this once the account is ready.
        assertNotNull(CacheDoubleUtils.getInstance().getSerializable("ad_init"));
        // the auto login took the previous session offline and logged in again
        assertEquals(1, session.getLoginType());
        // after the start the line lists arrive
        Backend.await(() -> AppConfig.getInstance().hasLineList("video_line"));
        assertNotNull(CacheDoubleUtils.getInstance().getSerializable("video_line"));
    }

    @Test
    public void startWithoutAccountEndsOnLogin() {
        assertEquals(StartStage.FINISH_LOGIN, start());
        // The resolver names the stub itself, so baseUrl is the resolver URL without domain.txt.
        assertEquals(DomainFetcher.config.resolverUrl.replace("domain.txt", ""), DomainFetcher.config.baseUrl);
    }

    @Test
    public void startWithRefusedAutoLoginEndsOnLogin() {
        register("gone@example.com", "secret1");
        login("gone@example.com", "secret1");
        // The saved password no longer matches, so the auto login is refused.
        session.setPassword("changed");
        assertEquals(StartStage.FINISH_LOGIN, start());
    }
}
