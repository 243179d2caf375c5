package com.jalrelor.xuanfeng.service;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Network;
import android.net.VpnService;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;

import com.blankj.utilcode.util.LogUtils;

import java.io.IOException;

public class CpnService extends VpnService {
    // Written by the start thread, read by the stop on the main thread.
    private volatile ParcelFileDescriptor tunInterface = null;

    public static final String ACTION_STOP = "com.jalrelor.xuanfeng.STOP";
    public static final String ACTION_START = "com.jalrelor.xuanfeng.START";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @SuppressLint("NewApi")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only an explicit stop action stops the tunnel. A null intent, as on a sticky restart, or
        // any other action starts it.
        if (intent != null && ACTION_STOP.equals(intent.getAction())) {
            LogUtils.e("停止");

            stopVpn();
            stopSelf();
            // Not sticky, so the system will not recreate the service after an explicit stop.
            return START_NOT_STICKY;
        }

        // Building the tunnel runs off the main thread.
        new Thread(this::startVpn).start();
        return START_STICKY;
    }

    /**
     * 开启vpn
     */
    private void startVpn() {
        try {
            // establish() returns null when the app has not been granted VPN permission, leaving
            // tunInterface null. The package passed to addDisallowedApplication must exist on the
            // device, or NameNotFoundException is thrown. A tunnel already up is closed first.
            stopVpn();
            tunInterface = new Builder()
                    .setSession("testapp")
                    .addAddress("192.168.1.100", 16)
                    .addRoute("192.168.5.252", 31)
                    .addDnsServer("114.114.114.114")
                    .addDisallowedApplication("com.jalrelor.xuanfeng")
                    .establish();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // No tunnel: the service does not stay on.
            stopSelf();
        }
    }

    /**
     * 关闭vpn
     */
    private void stopVpn() {
        try {
            // Guards against stopping before any tunnel has been established.
            if (tunInterface != null) {
                tunInterface.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean setUnderlyingNetworks(Network[] networks) {
        return super.setUnderlyingNetworks(networks);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public void onRevoke() {
        super.onRevoke();
        LogUtils.e("断开连接");
        stopVpn();
    }

    @Override
    public void onDestroy() {
        stopVpn();
        super.onDestroy();
    }
}
