package com.proxy.turtle;

import android.content.Intent;
import android.net.VpnService;
import android.os.IBinder;

import com.proxy.turtle.impl.ProxyServiceCore;

/**
 * The VPN service VpnProxyController binds; its work is done by a ProxyServiceCore.
 */
public class TurService extends VpnService {
    /**
     * The core is built with this service before onCreate runs, and its callbacks are registered
     * in onCreate.
     */
    private final ProxyServiceCore core = new ProxyServiceCore(this);

    @Override
    public void onCreate() {
        super.onCreate();
        core.registerCallbacks();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The system binds with this action to revoke the VPN.
        if (intent != null && SERVICE_INTERFACE.equals(intent.getAction())) {
            return super.onBind(intent);
        }
        // Every other bind, the controller's included, gets the core's binder.
        return core.onBind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return core.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onRevoke() {
        core.onRevoke();
        super.onRevoke();
    }

    @Override
    public void onDestroy() {
        core.onDestroy();
        super.onDestroy();
    }

    /**
     * Builder is an inner class of VpnService and needs this service as its outer instance, so
     * engines get theirs here.
     */
    public Builder createBuilder() {
        return new Builder();
    }
}
