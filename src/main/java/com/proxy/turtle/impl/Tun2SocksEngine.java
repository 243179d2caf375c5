/*
 * SOCKS-mode tunnel engine. On a background thread it establishes the VPN interface, starts
 * Turtle's SOCKS listener on the configured port, and launches the tun2socks executable from the
 * app's native library directory, pointed at that listener. The tun file descriptor is then handed
 * to the process over a local socket in the app's files directory. It reports state 2 once all of
 * this succeeds and state 0 on any failure or on stop, both with a null result.
 */
package com.proxy.turtle.impl;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import com.proxy.sdk.core.TurNative;
import com.proxy.turtle.ProxyResult;
import com.proxy.turtle.TurService;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import turtle.Turtle;

public class Tun2SocksEngine implements TunnelEngine {
    private static final String TAG = "Tun2SocksEngine";

    private static final String TUN2SOCKS_LIB = "libtun2socks.so";
    /**
     * Held weakly so the engine does not keep the service alive; init resolves it at once to find
     * workDir.
     */
    private WeakReference<TurService> serviceRef;
    private ProxyConfig config;
    private ProxyStateCallback callback;
    /**
     * The tun2socks child process, null while it is not running.
     */
    private Process process;
    private ParcelFileDescriptor tunFd;
    private String workDir;

    @Override
    public void notifyState(int state, ProxyResult proxyResult) {
        if (callback != null) {
            callback.onStateChanged(state, proxyResult);
        }
    }

    private void stopProcess() {
        if (process != null) {
            process.destroy();
            process = null;
        }
    }

    private void startProcess() throws IOException {
        // The DNS gateway port is offset from the SOCKS port, so the default 9192 gives 9245.
        int dnsPort = config.socksPort + 53;
        List<String> cmd = new ArrayList<>();
        cmd.add(new File(serviceRef.get().getApplicationInfo().nativeLibraryDir, TUN2SOCKS_LIB).getAbsolutePath());
        cmd.add("--netif-ipaddr");
        cmd.add(config.localAddress);
        cmd.add("--netif-netmask");
        // Matches the 16-bit prefix that buildVpnBuilder gives the tun address.
        cmd.add("255.255.0.0");
        cmd.add("--socks-server-addr");
        cmd.add("127.0.0.1:" + config.socksPort);
        cmd.add("--tunfd");
        cmd.add("" + tunFd.getFd());
        cmd.add("--tunmtu");
        cmd.add("" + config.mtu);
        cmd.add("--sock-path");
        cmd.add(workDir + "/sock_path");
        cmd.add("--loglevel");
        cmd.add("3");
        cmd.add("--enable-udprelay");
        cmd.add("--dnsgw");
        cmd.add("127.0.0.1:" + dnsPort);

        // Credentials are passed only when the uid is nonzero and the password is non-empty;
        // otherwise tun2socks gets no login arguments.
        if (config.uid != 0 && !TextUtils.isEmpty(config.password)) {
            cmd.add("--username");
            cmd.add(config.uid + "");
            cmd.add("--password");
            cmd.add(config.password);
        }

        // With redirectErrorStream(false), the child's standard error stays separate from its
        // standard output.
        ProcessBuilder ps = new ProcessBuilder().command(cmd).redirectErrorStream(false);
        process = ps.start();

        // A failed handoff throws, so StartupThread destroys the process, closes the tun and
        // reports state 0.
        if (!sendTunFd(tunFd.getFd())) {
            throw new IOException();
        } else {
            Log.e(TAG, "ok");
        }
    }

    // Retries handing the tun fd to tun2socks while the process opens its socket
    private boolean sendTunFd(int fd) {
        boolean success = false;

        // An fd of -1 fails at once without waiting.
        if (fd != -1) {
            // Makes four attempts, sleeping 1, 2, 3 and 4 seconds before them, so up to 10 seconds
            // pass before giving up; any exception from sendFd counts as not ready yet.
            for (int index = 1; index < 5; ++index) {
                try {
                    Thread.sleep(index * 1000);
                    TurNative.sendFd(fd, workDir + "/sock_path");
                    success = true;
                    break;
                } catch (Exception ignored) {
                }
            }
        }

        return success;
    }

    @Override
    public void init(ProxyConfig config, TurService service, ProxyStateCallback callback) {
        this.config = config;
        this.serviceRef = new WeakReference<>(service);
        // The socket path given as --sock-path and used by sendTunFd lives in this directory.
        this.workDir = serviceRef.get().getFilesDir().getAbsolutePath();
        this.callback = callback;
    }

    @Override
    public void start() {
        // Runs on its own thread because establishing the tun, starting the process and the retry
        // sleeps all block.
        new StartupThread().start();
    }

    @Override
    public void stop() {
        // The process is destroyed before the tun fd is closed. Close errors, including a tun that
        // was never established, are ignored, and state 0 is reported either way.
        stopProcess();
        try {
            tunFd.close();
        } catch (Exception ignored) {
        }
        notifyState(0, null);
    }

    @Override
    public void reconnect() {
    }

    private VpnService.Builder buildVpnBuilder() {
        VpnService.Builder vpnBuilder = serviceRef.get().createBuilder();

        vpnBuilder.setMtu(config.mtu);
        vpnBuilder.addAddress(config.localAddress, 16);
        // The default route sends all IPv4 traffic into the tun, where tun2socks forwards it to
        // the local SOCKS listener.
        vpnBuilder.addRoute("0.0.0.0", 0);
        vpnBuilder.addDnsServer(config.dns);

        vpnBuilder.setSession(AppContext.getSessionName());

        return vpnBuilder;
    }


    private class StartupThread extends Thread {
        @Override
        public void run() {
            VpnService.Builder builder = buildVpnBuilder();
            try {
                // A failure here reports state 0 before any listener or process is started.
                tunFd = builder.establish();
            } catch (Exception ignored) {
                notifyState(0, null);
                return;
            }

            Turtle.startSocksListener(config.socksPort);

            try {
                startProcess();
            } catch (Exception e) {
                Log.e(TAG, String.valueOf(e.getMessage()));
                stopProcess();
                try {
                    tunFd.close();
                } catch (Exception e2) {
                    Log.e(TAG, String.valueOf(e2.getMessage()));
                }
                notifyState(0, null);
                return;
            }

            // Reached only after the fd handoff has succeeded.
            notifyState(2, null);
        }
    }

}
