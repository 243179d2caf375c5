/*
 * Client callback for proxy states; VpnProxyController always invokes it on the main thread.
 */
package com.proxy.turtle;

public interface ProxyStateListener {
    void proxyState(int state, ProxyResult proxyResult);
}
