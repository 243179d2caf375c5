/*
 * Internal state channel from the engines and the service core to the controller, taking an int
 * state and a result that Tun2SocksEngine passes as null.
 */
package com.proxy.turtle.impl;

import com.proxy.turtle.ProxyResult;

public interface ProxyStateCallback {
    void onStateChanged(int state, ProxyResult result);
}
