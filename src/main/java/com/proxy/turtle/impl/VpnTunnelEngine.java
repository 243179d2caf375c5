package com.proxy.turtle.impl;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.proxy.turtle.ProxyResult;
import com.proxy.turtle.TurService;

import turtle.Turtle;

/**
 * Engine for VPN_NORMAL_MODE: builds the tun and starts the native core's SOCKS listener; the core
 * relays to the line and reports connected or failed through its StateListener.
 */
class VpnTunnelEngine implements TunnelEngine {
    private ProxyConfig config;
    private TurService service;
    private ProxyStateCallback callback;
    private ParcelFileDescriptor tunFd;

    @Override
    public void notifyState(int state, ProxyResult proxyResult) {
        // States reported before init() have no callback and are dropped.
        if (callback != null) {
            callback.onStateChanged(state, proxyResult);
        }
    }

    @Override
    public void init(ProxyConfig config, TurService service, ProxyStateCallback callback) {
        this.config = config;
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void start() {
        VpnService.Builder builder = service.createBuilder();
        builder.setMtu(config.mtu);
        // The prefix is fixed at 16. The route below sends all IPv4 traffic into the tun.
        builder.addAddress(config.localAddress, 16);
        builder.addRoute("0.0.0.0", 0);
        builder.addDnsServer(config.dns);
        builder.setSession(AppContext.getSessionName());
        // Android takes either list, not both; the allowed one wins.
        boolean allowed = !TextUtils.isEmpty(config.allowedPackages);
        String packages = allowed ? config.allowedPackages : config.disallowedPackages;
        // Entries are trimmed, so "a, b" works. An empty list adds nothing, and then the VPN
        // covers every app.
        for (String name : TextUtils.isEmpty(packages) ? new String[0] : packages.split(",")) {
            try {
                if (allowed) {
                    builder.addAllowedApplication(name.trim());
                } else {
                    builder.addDisallowedApplication(name.trim());
                }
            } catch (Exception e) {
                // A package that is not installed is skipped, so the rest of the list still
                // applies.
                ProxyLog.log("no package " + name);
            }
        }
        try {
            tunFd = builder.establish();
        } catch (Exception e) {
            // The failure is reported as state 0 with code -1, and the SOCKS listener is not
            // started.
            notifyState(0, new ProxyResult(-1, "VPN建立失败"));
            return;
        }
        Turtle.startSocksListener(config.socksPort);
    }

    @Override
    public void stop() {
        try {
            // A failed close, or no tun at all, is ignored so that state 0 is still reported.
            tunFd.close();
        } catch (Exception ignored) {
        }
        notifyState(0, new ProxyResult(0, "已断开"));
    }

    @Override
    public void reconnect() {
        // The core checks the line again and reports the state.
        Turtle.startSocksListener(config.socksPort);
    }
}
