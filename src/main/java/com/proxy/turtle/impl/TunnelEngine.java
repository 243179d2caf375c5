package com.proxy.turtle.impl;

import com.proxy.turtle.ProxyResult;
import com.proxy.turtle.TurService;

/**
 * Engine for one connect mode; ProxyServiceCore calls init before start.
 */
public interface TunnelEngine {

    void notifyState(int state, ProxyResult proxyResult);

    void init(ProxyConfig config, TurService service, ProxyStateCallback callback);

    void start();

    void stop();

    void reconnect();
}
