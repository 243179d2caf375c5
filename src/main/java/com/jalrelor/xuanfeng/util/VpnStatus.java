/*
 * Scans every network the connectivity service knows and returns true as soon as one has the VPN
 * transport, or false if none does.
 */
package com.jalrelor.xuanfeng.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.blankj.utilcode.util.Utils;

/**
 * Whether the system has a VPN network up, as the tunnel the speed-up establishes is.
 */
public class VpnStatus {

    public static boolean isRunning() {
        ConnectivityManager manager = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (Network network : manager.getAllNetworks()) {
            // Capabilities can be null for a network that went away during the scan; such a
            // network is skipped.
            NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
            if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                return true;
            }
        }
        return false;
    }
}
