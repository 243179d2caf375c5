/*
 * Public entry point of the proxy SDK. getInstance lazily creates one shared controller, always a
 * VpnProxyController, and the abstract methods define the calls a client makes. In that
 * implementation init creates the config that the setters and startProxy write into, so init comes
 * first, then the setters and setProxyListener, then startProxy, with stopProxy or reconnect
 * afterwards.
 */
package com.proxy.turtle;

import android.content.Context;

import com.proxy.turtle.impl.VpnProxyController;

public abstract class ProxyController {
    /**
     * volatile, so that the double-checked locking in getInstance publishes a fully constructed
     * controller to other threads.
     */
    private static volatile ProxyController instance;

    public static ProxyController getInstance() {
        if (instance == null) {
            synchronized (ProxyController.class) {
                // The second check inside the lock keeps two threads that both saw null from each
                // creating a controller.
                if (instance == null) {
                    instance = new VpnProxyController();
                }
            }
        }
        return instance;
    }

    /**
     * A fixed value, separate from the native library version that the VpnProxyController
     * constructor logs through Turtle.getVersionCode.
     */
    public int getVersionCode() {
        return 1;
    }

    public String getVersionName() {
        return "1.0";
    }


    public abstract void init(Context context);

    public abstract void startProxy(String server, long uid, String password);

    public abstract void startProxy(String server, String uid, String password);

    public abstract void startProxy(String server);

    public abstract void setUsername(String uid);

    public abstract void setPassword(String password);

    public abstract void setUserIp(String userIp);

    public abstract void setSessionID(String sessionID);

    public abstract void setDeviceType(String deviceType);

    public abstract void setDeviceSn(String deviceSn);

    public abstract void setImei(String imei);

    public abstract void setUid(Long uid);

    public abstract void setVipTime(Long vipTime);

    public abstract void setVersion(String version);

    public abstract void setOem(String oem);

    public abstract void setLogEnable(Boolean enable);

    public abstract void setAllowedPackages(String packageNames);

    public abstract void setDisAllowedPackages(String packageNames);

    public abstract void setDNS(String dns);

    public abstract void setConnectMode(ConnectMode connectMode);

    public abstract void stopProxy();

    public abstract void reconnect();

    public abstract void setProxyListener(ProxyStateListener listener);

    public abstract void enableProxy();

    public abstract String getProxyIP();
}
