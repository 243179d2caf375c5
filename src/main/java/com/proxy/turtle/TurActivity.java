/*
 * Exists only to run the system VPN consent and then finish. A granted consent turns into a
 * broadcast limited to this app's package.
 */
package com.proxy.turtle;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;

/**
 * Asks the user for the VPN permission; once granted, the controller connects (through the
 * broadcast its PermissionReceiver listens to).
 */
public class TurActivity extends Activity {
    private static final int REQUEST_VPN = 1;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, TurActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // prepare returns null when consent was already given; the grant path then runs at once
        // without showing anything.
        Intent intent = VpnService.prepare(this);
        if (intent != null) {
            startActivityForResult(intent, REQUEST_VPN);
        } else {
            onActivityResult(REQUEST_VPN, RESULT_OK, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_VPN && resultCode == RESULT_OK) {
            sendBroadcast(new Intent("com.proxy.sosdk.req_vpn_permission").setPackage(getPackageName()));
        }
        // Finishes whether or not the user agreed.
        finish();
    }
}
