/*
 * Robolectric tests of the ProxyController singleton against the local backend's API and line
 * servers, with ShadowTunBuilder in place of the tun. setUp grants the VPN permission and records
 * each reported state and result code as a pair. Tests wait on those pairs by position. Tests that
 * reach a line first bind TurService and log in a device account, whose uid and radius are passed
 * as the proxy's uid and password.
 */
package com.proxy.turtle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;


import com.jalrelor.xuanfeng.Backend;
import com.jalrelor.xuanfeng.manager.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVpnService;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import stubserver.ApiServer;

/**
 * The VPN SDK as the app calls it: ProxyController with TurService bound, the native core
 * stand-in and the line server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTunBuilder.class)
public class ProxyControllerTest {

    private final ProxyController controller = ProxyController.getInstance();
    private final List<int[]> states = new ArrayList<>();
    private ApiServer server;

    @Before
    public void setUp() {
        // Keeps the started server for its base URL and line port; each listener report is stored
        // in states as {state, code}.
        server = Backend.start();
        // the user has granted the VPN permission
        ShadowVpnService.setPrepareResult(null);
        // the SOCKS engine reports its failures with no result
        controller.setProxyListener((state, result) -> states.add(new int[]{state, result == null ? -2 : result.getCode()}));
    }

    /** Connects the bind made by init (Robolectric delivered it with no binder) to TurService; logs in a device account. */
    private UserSession bindAndLogIn() {
        Backend.bindProxyService();
        UserSession session = UserSession.getInstance();
        Backend.Result result = new Backend.Result();
        session.deviceLogin(result::complete);
        assertEquals(0, result.await());
        return session;
    }

    /**
     * Waits until count states have arrived and returns the one at that 1-based position, not the
     * latest: awaitState(2) gives states.get(1) even after a third has come.
     */
    private int[] awaitState(int count) {
        Backend.await(() -> states.size() >= count);
        return states.get(count - 1);
    }

    /** GET /domain.txt from the API server through the SDK's SOCKS listener. */
    private String fetchThroughProxy() throws IOException {
        URI base = URI.create(server.baseUrl());
        // Connects through the SOCKS listener at loopback port 9192 and asks it for the API
        // server's own host and port.
        try (Socket s = new Socket(new Proxy(Proxy.Type.SOCKS, new InetSocketAddress("127.0.0.1", 9192)))) {
            // Connecting and reading each time out after five seconds, so a dead relay fails the
            // test with an IOException instead of hanging.
            s.setSoTimeout(5000);
            s.connect(new InetSocketAddress(base.getHost(), base.getPort()), 5000);
            // HTTP/1.0 lets the server close after one reply, which ends the stream that the next
            // line reads whole with the \A delimiter.
            s.getOutputStream().write("GET /domain.txt HTTP/1.0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            return new Scanner(s.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void missingServerUidOrPasswordIsRefused() {
        // Each call leaves out one of line, uid and password: an empty line, uid 0, then an empty
        // password.
        controller.startProxy("", 10001, "secret");
        controller.startProxy("127.0.0.1:1", 0, "secret");
        controller.startProxy("127.0.0.1:1", 10001, "");
        awaitState(3);
        for (int[] state : states) {
            assertArrayEquals(new int[]{0, 30001}, state);
        }
    }

    @Test
    public void grantedPermissionConnects() {
        // TurActivity's grant makes the controller connect; with no line set, validation answers
        Robolectric.buildActivity(TurActivity.class).setup();
        assertArrayEquals(new int[]{0, 30001}, awaitState(1));
    }

    @Test
    public void connectsRelaysAndStops() throws IOException {
        UserSession session = bindAndLogIn();
        // Gives the app's own package to the tun as left out; ShadowTunBuilder records it only if
        // the package is installed.
        controller.setDisAllowedPackages(RuntimeEnvironment.getApplication().getPackageName());
        controller.startProxy("127.0.0.1:" + server.linePort(), session.getUid(), session.getRadius());
        // A good start reports 1 and then 2, both with code 0, and only then is the fetch tried.
        assertArrayEquals(new int[]{1, 0}, awaitState(1));
        assertArrayEquals(new int[]{2, 0}, awaitState(2));
        // The reply ends with the server's base URL only when the request passed through the relay
        // to that server.
        assertTrue(fetchThroughProxy().endsWith(server.baseUrl()));

        controller.stopProxy();
        assertArrayEquals(new int[]{3, 0}, awaitState(3));
        assertArrayEquals(new int[]{0, 0}, awaitState(4));
    }

    @Test
    public void uidGivenAsTextConnects() {
        UserSession session = bindAndLogIn();
        controller.startProxy("127.0.0.1:" + server.linePort(), String.valueOf(session.getUid()), session.getRadius());
        assertArrayEquals(new int[]{2, 0}, awaitState(2));
        controller.stopProxy();
        awaitState(4);
    }

    @Test
    public void normalModeAfterSocksModeBuildsItsOwnTun() {
        UserSession session = bindAndLogIn();
        String app = RuntimeEnvironment.getApplication().getPackageName();
        // The list is static and kept across tests, so it is cleared here and the later contains
        // check proves this test's own tun.
        ShadowTunBuilder.disallowed.clear();
        controller.setDisAllowedPackages(app);
        controller.setConnectMode(ConnectMode.SOCKS_MODE);
        controller.startProxy("127.0.0.1:" + server.linePort(), session.getUid(), session.getRadius());
        // no tun2socks binary here: the SOCKS engine ends with state 0
        Backend.await(() -> states.stream().anyMatch(state -> state[1] == -2));
        // Once the SOCKS run has reported a state with no result (-2), the same controller starts
        // again in normal mode.
        controller.setConnectMode(ConnectMode.VPN_NORMAL_MODE);
        controller.startProxy("127.0.0.1:" + server.linePort(), session.getUid(), session.getRadius());
        // the normal engine's tun, and the core's line check for each start
        Backend.await(() -> ShadowTunBuilder.disallowed.contains(app) && states.stream().filter(state -> state[0] == 2).count() == 2);
    }

    @Test
    public void wrongPasswordIsRefused() {
        UserSession session = bindAndLogIn();
        controller.startProxy("127.0.0.1:" + server.linePort(), session.getUid(), "wrong");
        // The refusal comes as the second state, 0 with code 7305, and after it nothing relays
        // through port 9192.
        assertArrayEquals(new int[]{0, 7305}, awaitState(2));
        assertThrows(IOException.class, this::fetchThroughProxy);
    }

    @Test
    public void unreachableLineTimesOut() {
        UserSession session = bindAndLogIn();
        controller.startProxy("127.0.0.1:1", session.getUid(), session.getRadius());
        // A line at loopback port 1 accepts no connection; the second state must be 0 with code
        // 7304.
        assertArrayEquals(new int[]{0, 7304}, awaitState(2));
    }
}
