/*
 * Starts the tunnel on the controller it was built with each time any broadcast arrives.
 */
package com.proxy.turtle.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Connects once TurActivity reports the VPN permission granted.
 */
class PermissionReceiver extends BroadcastReceiver {
    private final VpnProxyController controller;

    PermissionReceiver(VpnProxyController controller) {
        this.controller = controller;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's action and extras are never read, so any delivery connects.
        controller.connectTunnel();
    }
}
