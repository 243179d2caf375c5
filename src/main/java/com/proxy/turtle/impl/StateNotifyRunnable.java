/*
 * Delivers one state and its result to the controller's listener when run on the main thread; the
 * listener field is read at run time, so a listener replaced after posting gets the call.
 */
package com.proxy.turtle.impl;

class StateNotifyRunnable implements Runnable {
    final VpnProxyController controller;
    final int state;
    final com.proxy.turtle.ProxyResult result;

    StateNotifyRunnable(VpnProxyController controller, int state, com.proxy.turtle.ProxyResult result) {
        this.controller = controller;
        this.state = state;
        this.result = result;
    }

    @Override
    public void run() {
        controller.listener.proxyState(state, result);
    }
}
