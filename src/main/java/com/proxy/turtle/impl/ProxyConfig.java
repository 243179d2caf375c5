package com.proxy.turtle.impl;

import com.proxy.turtle.ConnectMode;

/**
 * The settings VpnProxyController collects and hands to the service on connect.
 */
public class ProxyConfig {
    String serverAddr;
    long uid;
    String username;
    String password;
    String userIp;
    String sessionId;
    String deviceType;
    String deviceSn;
    String imei;
    long vipTime;
    String version;
    String oem;
    boolean logEnable;
    /** Comma lists of package names. */
    String allowedPackages;
    /**
     * Same comma form as allowedPackages. It is used only when allowedPackages is empty.
     */
    String disallowedPackages;
    String dns;
    ConnectMode connectMode;
    String localAddress;
    String netmask;
    int mtu;
    /**
     * The port the core's SOCKS listener opens on connect.
     */
    int socksPort;
    String proxyIp;
}
