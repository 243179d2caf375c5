/*
 * Core of the VPN service: TurService delegates binding and start commands here, and the
 * ProxyBinder it returns lets the controller set a state callback and start, stop or reconnect the
 * tunnel. startTunnel copies the config into the Turtle library's setters, then picks a
 * TunnelEngine by connect mode and runs init and start on it. State reports come from the engine,
 * from Turtle's connect listener or from reportState, and all of them go through the single
 * callback field.
 */
package com.proxy.turtle.impl;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;

import com.proxy.turtle.ConnectMode;
import com.proxy.turtle.TurService;

import turtle.Turtle;

public class ProxyServiceCore {

    private ProxyBinder binder = new ProxyBinder();

    /**
     * Set through ProxyBinder.setCallback; reportState and ConnectStateListener read it at the
     * moment of each report.
     */
    ProxyStateCallback callback;
    TurService service;
    protected ProxyConfig config;
    /**
     * At most one engine is live; startTunnel stops the previous one before starting another.
     */
    private TunnelEngine engine;
    protected ParcelFileDescriptor tunFd;

    public ProxyServiceCore(TurService service) {
        this.service = service;
    }

    public IBinder onBind(Intent intent) {
        return binder;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks Android to restart the service and redeliver the last intent if the process is
        // killed.
        return Service.START_REDELIVER_INTENT;
    }

    public void registerCallbacks() {
        // Registers the socket protector and the connect listener with Turtle; both hold this
        // core, so they see later changes to callback.
        Turtle.protectConnections(new SocketProtector(this));
        Turtle.setConnectListener(new ConnectStateListener(this));
    }

    public void onRevoke() {
        ProxyLog.log("onRevoke");
    }

    public void onDestroy() {
        ProxyLog.log("onDestroy");
    }

    class ProxyBinder extends Binder {

        void setCallback(ProxyStateCallback _callback) {
            callback = _callback;
        }

        void startTunnel(ProxyConfig config) {
            ProxyServiceCore.this.config = config;

            try {
                ProxyLog.log("配置参数");
                Turtle.setServerAddr(ProxyServiceCore.this.config.serverAddr);
                // The uid is passed to Turtle as its decimal string, so 12345 becomes "12345".
                Turtle.setUid(String.valueOf(ProxyServiceCore.this.config.uid));
                Turtle.setPassword(ProxyServiceCore.this.config.password);
                Turtle.setDeviceType(ProxyServiceCore.this.config.deviceType);
                Turtle.setDeviceSn(ProxyServiceCore.this.config.deviceSn);
                Turtle.setImei(ProxyServiceCore.this.config.imei);
                Turtle.setVipTime(ProxyServiceCore.this.config.vipTime);
                Turtle.setVersion(ProxyServiceCore.this.config.version);
                Turtle.setOem(ProxyServiceCore.this.config.oem);

                Turtle.setUserIP(ProxyServiceCore.this.config.userIp);
                Turtle.setDNSAddr(ProxyServiceCore.this.config.dns + ":53");
                // Turtle's own mode is set to 0 here in every case; the choice between modes is
                // made below by which engine gets built.
                Turtle.setConnectMode(0L);
                Turtle.setLogOpen(ProxyServiceCore.this.config.logEnable);
            } catch (Exception e) {
                ProxyLog.log("配置参数错误" + e.getMessage());
                // A failing setter returns before any engine is touched, so a running engine keeps
                // running and the caller gets state 0 with code -1.
                reportState(0, -1, e.getMessage());
                return;
            }

            if (ProxyServiceCore.this.config.connectMode == ConnectMode.VPN_NORMAL_MODE) {
                // A normal-mode engine is reused: stopped, then re-initialised with the new
                // config; any other engine is stopped and replaced.
                if (engine != null) {
                    engine.stop();
                }
                if (!(engine instanceof VpnTunnelEngine)) {
                    engine = new VpnTunnelEngine();
                }
                // The engine receives the callback as it is now, and a later setCallback does not
                // reach it.
                engine.init(ProxyServiceCore.this.config, ProxyServiceCore.this.service, ProxyServiceCore.this.callback);
                engine.start();
            } else if (ProxyServiceCore.this.config.connectMode == ConnectMode.SOCKS_MODE) {
                // SOCKS mode builds a new engine each call, after stopping the previous one.
                if (engine != null) {
                    engine.stop();
                }
                engine = new Tun2SocksEngine();
                engine.init(ProxyServiceCore.this.config, ProxyServiceCore.this.service, ProxyServiceCore.this.callback);
                engine.start();
            } else {
                // Any mode other than the two handled ones reports state 0 with code -1 and leaves
                // the current engine as it was.
                reportState(0, -1, "不支持");
            }
        }

        void stopTunnel() {
            if (engine != null) {
                // Stopping keeps the engine object, so reconnectTunnel or a later startTunnel
                // still finds it.
                engine.stop();
            }
        }

        void reconnectTunnel() {
            if (engine != null) {
                engine.reconnect();
            }
        }
    }

    /**
     * Drops the report silently when no callback has been set yet.
     */
    private void reportState(int state, int code, String message) {
        if (callback != null) {
            callback.onStateChanged(state, new com.proxy.turtle.ProxyResult(code, message));
        }
    }
}
