package com.proxy.turtle.impl;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Gives the controller the service's binder and routes the service's states back to it.
 */
class TurServiceConnection implements ServiceConnection {
    final VpnProxyController controller;

    TurServiceConnection(VpnProxyController controller) {
        this.controller = controller;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast needs the service to return ProxyServiceCore's binder, as TurService does for
        // every bind that is not a revoke.
        controller.binder = (ProxyServiceCore.ProxyBinder) service;
        // A host that cannot run the service connects with no binder.
        if (controller.binder != null) {
            controller.binder.setCallback(new CallbackBridge(this));
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // A dropped service leaves no binder until the next connection.
        controller.binder = null;
    }
}
