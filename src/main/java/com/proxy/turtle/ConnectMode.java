package com.proxy.turtle;

/**
 * How the tunnel is run: VPN_NORMAL_MODE hands the tun to the native core, SOCKS_MODE runs
 * tun2socks against the core's SOCKS listener.
 */
public enum ConnectMode {
    /**
     * ProxyConfig.connectMode picks one. VpnTunnelEngine serves this mode.
     */
    VPN_NORMAL_MODE,
    SOCKS_MODE
}
