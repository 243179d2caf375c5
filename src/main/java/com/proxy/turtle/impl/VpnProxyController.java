/*
 * Implements the SDK controller on top of Android's VpnService. init binds TurService, creates a
 * default config and registers a receiver for VPN permission requests; the setters then fill in
 * that shared config. startProxy checks VPN consent and starts TurActivity if consent is still
 * needed; otherwise it validates the config and sends it through the service binder to start a
 * tunnel. Every state, whether raised here or coming back through the binder's callback, passes
 * through dispatchState, which posts it to the listener on the main thread.
 */
package com.proxy.turtle.impl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;

import com.proxy.turtle.ConnectMode;
import com.proxy.turtle.ProxyController;
import com.proxy.turtle.ProxyResult;
import com.proxy.turtle.ProxyStateListener;
import com.proxy.turtle.TurActivity;
import com.proxy.turtle.TurService;

import turtle.Turtle;

public class VpnProxyController extends ProxyController {
    /**
     * Null until init runs; every setter and startProxy writes into it, so they all need init
     * first.
     */
    private ProxyConfig config;
    /**
     * Not assigned in this class and null until it is set after binding; the stop, reconnect and
     * connect paths skip the service while it is null.
     */
    ProxyServiceCore.ProxyBinder binder;
    ProxyStateListener listener;
    /**
     * Bound to the main looper, so listener calls run on the UI thread whichever thread reported
     * the state.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public VpnProxyController() {
        ProxyLog.log("versionCode: " + Turtle.getVersionCode());
    }

    @Override
    public void init(Context context) {
        AppContext.init(context);
        initAndBind();
    }

    private void initAndBind() {
        ProxyLog.log("VersionCode: " + getVersionCode());
        try {
            // A failing SDK init is only logged; binding and config setup still go ahead.
            Turtle.initSdk();
        } catch (Exception e) {
            ProxyLog.log(e.getMessage());
        }

        Intent intent = new Intent(AppContext.getContext(), TurService.class);
        // BIND_AUTO_CREATE creates TurService if it is not running; the connection result arrives
        // later through serviceConnection, not during this call.
        AppContext.getContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

        // Runs on every init, so calling init again replaces earlier settings with the defaults.
        initConfig();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.proxy.sosdk.req_vpn_permission");
        AppContext.getContext().registerReceiver(permissionReceiver, intentFilter);
    }

    private void initConfig() {
        config = new ProxyConfig();
        config.connectMode = ConnectMode.VPN_NORMAL_MODE;
        config.dns = "114.114.114.114";
        config.localAddress = "172.27.0.2";
        config.netmask = "255.255.0.0";
        config.mtu = 1390;
        config.socksPort = 9192;
    }

    private BroadcastReceiver permissionReceiver = new PermissionReceiver(this);

    private ServiceConnection serviceConnection = new TurServiceConnection(this);

    /**
     * Does nothing without a listener, not even the reset. When a listener is set, state 0 first
     * calls ProxyReset.reset, and every state is then posted to the main thread.
     */
    final void dispatchState(int state, ProxyResult result) {
        if (listener != null) {
            if (state == 0) {
                ProxyReset.reset();
            }

            mainHandler.post(new StateNotifyRunnable(this, state, result));
        }
    }

    @Override
    public void enableProxy() {
        Activity activity = AppContext.getTopActivity();
        // VpnService.prepare returns an Intent only while the user has not yet granted VPN
        // consent; TurActivity is started from the top activity in that case.
        if (VpnService.prepare(activity) != null) {
            TurActivity.start(activity);
        }
    }

    @Override
    public void startProxy(String server, long uid, String password) {
        config.serverAddr = server;
        config.uid = uid;
        config.password = password;
        // The server is stored again by startProxy(server), so both overloads end in the same
        // permission check.
        startProxy(server);
    }

    @Override
    public void startProxy(String server, String username, String password) {
        config.serverAddr = server;
        config.username = username;
        // The line takes the numeric uid as its user name; any other name counts as no uid.
        try {
            // "12345" becomes uid 12345, while "abc" or an empty string gives 0, which
            // validateConfig rejects with code 30001 once connectTunnel runs.
            config.uid = Long.parseLong(username);
        } catch (NumberFormatException e) {
            config.uid = 0;
        }
        config.password = password;
        startProxy(server);
    }

    @Override
    public void startProxy(String server) {
        config.serverAddr = server;
        Activity activity = AppContext.getTopActivity();
        // Without consent this call starts TurActivity and returns without connecting.
        if (VpnService.prepare(activity) != null) {
            TurActivity.start(activity);
        } else {
            connectTunnel();
        }
    }

    @Override
    public void setUsername(String uid) {
        config.username = uid;
    }

    @Override
    public void setPassword(String password) {
        config.password = password;
    }

    @Override
    public void setUserIp(String userIp) {
        config.userIp = userIp;
    }

    @Override
    public void setSessionID(String sessionID) {
        config.sessionId = sessionID;
    }

    @Override
    public void setDeviceType(String deviceType) {
        config.deviceType = deviceType;
    }

    @Override
    public void setDeviceSn(String deviceSn) {
        config.deviceSn = deviceSn;
    }

    @Override
    public void setImei(String imei) {
        config.imei = imei;
    }

    @Override
    public void setUid(Long uid) {
        config.uid = uid;
    }

    @Override
    public void setVipTime(Long vipTime) {
        config.vipTime = vipTime;
    }

    @Override
    public void setVersion(String version) {
        config.version = version;
    }

    @Override
    public void setOem(String oem) {
        config.oem = oem;
    }

    @Override
    public void setLogEnable(Boolean enable) {
        config.logEnable = enable;
        // enable must not be null, since it is unboxed here.
        ProxyLog.setEnabled(enable.booleanValue());
    }

    @Override
    public void setAllowedPackages(String packageNames) {
        config.allowedPackages = packageNames;
        // the tun takes one of the two lists: the one set last
        config.disallowedPackages = null;
    }

    @Override
    public void setDisAllowedPackages(String packageNames) {
        config.disallowedPackages = packageNames;
        config.allowedPackages = null;
    }

    @Override
    public void setDNS(String dns) {
        config.dns = dns;
    }

    @Override
    public void setConnectMode(ConnectMode connectMode) {
        config.connectMode = connectMode;
    }

    @Override
    public void stopProxy() {
        // With no context in AppContext, the call does nothing.
        if (AppContext.getContext() == null) {
            return;
        }
        // State 3 reaches the listener before the binder is asked to stop, and is sent even when
        // no service is bound.
        dispatchState(3, new ProxyResult());

        if (binder != null) {
            // A Tun2SocksEngine then reports state 0 from its stop through the service callback.
            binder.stopTunnel();
        }
    }

    @Override
    public void reconnect() {
        if (AppContext.getContext() == null) {
            return;
        }

        if (binder != null) {
            binder.reconnectTunnel();
        }
    }

    @Override
    public void setProxyListener(ProxyStateListener listener) {
        // Passing null stops all state delivery, including the reset that state 0 triggers.
        this.listener = listener;
    }

    final void connectTunnel() {
        if (AppContext.getContext() == null) {
            return;
        }

        // A failed check has already reported state 0 with code 30001.
        if (!validateConfig()) {
            return;
        }

        // State 1 is reported before the binder is checked, so it is sent even when no service is
        // bound yet.
        dispatchState(1, new ProxyResult());
        if (binder != null) {
            binder.startTunnel(config);
        }
    }

    @Override
    public String getProxyIP() {
        return "代理IP:" + config.proxyIp + "\n本地IP:" + config.localAddress;
    }

    private boolean validateConfig() {
        // The checks run in order (server, uid, password), and only the first missing value is
        // reported.
        if (config.serverAddr == null || config.serverAddr.equals("")) {
            dispatchState(0, new ProxyResult(30001, "代理地址不能为空"));
            return false;
        }

        // A uid of 0 counts as missing, which is also what a non-numeric user name passed to
        // startProxy produces.
        if (config.uid == 0) {
            dispatchState(0, new ProxyResult(30001, "用户ID不能为空"));
            return false;
        }

        if (config.password == null || config.password.equals("")) {
            dispatchState(0, new ProxyResult(30001, "密码不能为空"));
            return false;
        }

        return true;
    }
}
