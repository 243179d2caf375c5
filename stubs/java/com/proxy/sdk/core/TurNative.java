/*
 * Stand-in for com.proxy.sdk.core.TurNative, the JNI helper that hands the tun fd over a unix
 * socket to tun2socks / the native core: a device, so nothing is sent here.
 */
package com.proxy.sdk.core;

public class TurNative {
    public static void sendFd(int fd, String sockPath) {
    }
}
