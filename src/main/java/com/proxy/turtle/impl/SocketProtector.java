package com.proxy.turtle.impl;

/**
 * Keeps the native core's own sockets out of the tunnel.
 */
class SocketProtector implements turtle.Protector {
    private final ProxyServiceCore core;

    SocketProtector(ProxyServiceCore core) {
        this.core = core;
    }

    @Override
    public boolean protect(long fd) {
        // Descriptors arrive from the core as long. protect takes an int, and descriptors fit.
        return core.service.protect((int) fd);
    }
}
