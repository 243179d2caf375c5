package com.proxy.turtle;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the tun device (a device): Robolectric's VpnService.Builder cannot parse
 * addresses on the JVM, so these calls are taken as given and the tun is a plain file.
 */
@Implements(VpnService.Builder.class)
public class ShadowTunBuilder {
    @RealObject
    private VpnService.Builder builder;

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
        File tun = new File(RuntimeEnvironment.getApplication().getFilesDir(), "tun");
        return ParcelFileDescriptor.open(tun, ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_READ_WRITE);
    }
}
