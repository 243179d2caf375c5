package com.proxy.turtle.impl;

/**
 * Runs before state 0 is delivered; the engines close their own tun, so only the fact is logged.
 */
class ProxyReset {
    static void reset() {
        // This shows only with logging enabled, and the tun is not touched here.
        ProxyLog.log("reset");
    }
}
