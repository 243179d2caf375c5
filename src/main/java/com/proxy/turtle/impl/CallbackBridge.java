/*
 * Service-side ProxyStateCallback that hands each state to the owning controller's dispatchState,
 * which then posts it to the main thread.
 */
package com.proxy.turtle.impl;

class CallbackBridge implements ProxyStateCallback {
    final TurServiceConnection connection;

    CallbackBridge(TurServiceConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onStateChanged(int state, com.proxy.turtle.ProxyResult result) {
        connection.controller.dispatchState(state, result);
    }
}
