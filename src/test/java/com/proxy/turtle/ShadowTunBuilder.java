/*
 * A Robolectric shadow of VpnService.Builder. Its address, route and DNS calls return the builder
 * unchanged, and its app calls record installed packages in static lists. establish opens a file
 * and registers a connected VPN network, and the close listener passed with that file removes the
 * network again.
 */
package com.proxy.turtle;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the tun device (a device): Robolectric's VpnService.Builder cannot parse
 * addresses on the JVM, so these calls are taken as given and the tun is a plain file. While it
 * is open the system has a VPN network, as Android has for an established tun. It keeps the
 * installed apps the tun was told to route (allowed) or to leave out (disallowed).
 */
@Implements(VpnService.Builder.class)
public class ShadowTunBuilder {
    /**
     * These lists are static, so entries from every builder and every test build up until a test
     * clears them.
     */
    public static final List<String> allowed = new ArrayList<>();
    public static final List<String> disallowed = new ArrayList<>();

    /**
     * The builder being shadowed; each call returns it, so chained calls still reach it.
     */
    @RealObject
    private VpnService.Builder builder;

    @Implementation
    protected VpnService.Builder addAllowedApplication(String packageName) throws PackageManager.NameNotFoundException {
        // Looks the package up first: an uninstalled name throws NameNotFoundException, as
        // Android's builder does, and is not recorded.
        RuntimeEnvironment.getApplication().getPackageManager().getApplicationInfo(packageName, 0);
        allowed.add(packageName);
        return builder;
    }

    @Implementation
    protected VpnService.Builder addDisallowedApplication(String packageName) throws PackageManager.NameNotFoundException {
        RuntimeEnvironment.getApplication().getPackageManager().getApplicationInfo(packageName, 0);
        disallowed.add(packageName);
        return builder;
    }

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) {
        return builder;
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) {
        return builder;
    }

    @Implementation
    protected VpnService.Builder addDnsServer(String address) {
        return builder;
    }

    @Implementation
    protected ParcelFileDescriptor establish() throws IOException {
        // The same path in the files dir each time, so every establish reopens one file.
        File tun = new File(RuntimeEnvironment.getApplication().getFilesDir(), "tun");
        ShadowConnectivityManager system = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE));
        // A network handle numbered 100, registered as a connected TYPE_VPN network.
        Network vpn = ShadowNetwork.newInstance(100);
        system.addNetwork(vpn, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        // The VPN transport flag lets code that reads network capabilities see a VPN.
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        system.setNetworkCapabilities(vpn, capabilities);
        // MODE_CREATE makes the file on first use; when the descriptor is closed, its listener
        // runs on the main looper and removes the VPN network.
        return ParcelFileDescriptor.open(tun, ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_READ_WRITE,
                new Handler(Looper.getMainLooper()), error -> system.removeNetwork(vpn));
    }
}
