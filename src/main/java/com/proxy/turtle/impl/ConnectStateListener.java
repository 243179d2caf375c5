/*
 * Adapts Turtle's connection updates to ProxyStateCallback by narrowing the long state and code to
 * int; updates that arrive before a callback is set are dropped.
 */
package com.proxy.turtle.impl;

import turtle.StateListener;

class ConnectStateListener implements StateListener {
    final ProxyServiceCore owner;

    ConnectStateListener(ProxyServiceCore owner) {
        this.owner = owner;
    }

    @Override
    public void updateConnect(long state, long code, String message) {
        if (owner.callback != null) {
            owner.callback.onStateChanged((int) state, new com.proxy.turtle.ProxyResult((int) code, message));
        }
    }
}
