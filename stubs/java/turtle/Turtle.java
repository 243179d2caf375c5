/*
 * Stand-in for turtle.Turtle, the maker's native VPN core (a gomobile binding, not published).
 * startSocksListener(port) runs a SOCKS5 server on 127.0.0.1:port that relays each connection
 * to the line server at serverAddr ("ip:port"), logged in with SOCKS5 user/password (RFC 1929:
 * user = uid, password = the password). It reports through the StateListener: 2 once the line
 * server takes the login, 0 with 7304 when it cannot be reached, 0 with 7305 when it refuses the
 * login, 0 with -1 when the port cannot be opened. The device values are taken and not used;
 * no UDP.
 */
package turtle;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ProtocolException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public abstract class Turtle {
    private static final Map<Long, ServerSocket> listeners = new HashMap<>();
    private static volatile String serverAddr, uid, password;
    private static volatile StateListener listener;

    public static long getVersionCode() {
        return 1;
    }

    public static void initSdk() throws Exception {
    }

    // The JVM's sockets have no fd to hand out; on a device the core protects its line sockets.
    public static void protectConnections(Protector protector) {
    }

    public static void setConnectListener(StateListener stateListener) {
        listener = stateListener;
    }

    public static void setServerAddr(String addr) {
        serverAddr = addr;
    }

    public static void setUid(String id) {
        uid = id;
    }

    public static void setPassword(String pwd) {
        password = pwd;
    }

    // Taken and not used: the line server stand-in checks uid and password only.
    public static void setDeviceType(String value) {}
    public static void setDeviceSn(String value) {}
    public static void setImei(String value) {}
    public static void setVipTime(long value) {}
    public static void setVersion(String value) {}
    public static void setOem(String value) {}
    public static void setUserIP(String value) {}
    public static void setDNSAddr(String value) {}
    public static void setConnectMode(long value) {}
    public static void setLogOpen(boolean value) {}

    /** Listens once per port; every call checks the line with the current login and reports. */
    public static synchronized void startSocksListener(long port) {
        if (!listeners.containsKey(port)) {
            try {
                ServerSocket server = new ServerSocket((int) port, 50, InetAddress.getLoopbackAddress());
                listeners.put(port, server);
                run(() -> {
                    while (true) {
                        Socket client = server.accept();
                        run(() -> relay(client));
                    }
                });
            } catch (IOException e) {
                report(0, -1, e.getMessage());
                return;
            }
        }
        run(() -> {
            try (Socket line = openLine()) {
                report(2, 0, "ok");
            } catch (ProtocolException e) {
                report(0, 7305, "账号验证失败");
            } catch (IOException | RuntimeException e) {
                report(0, 7304, "连接超时");
            }
        });
    }

    private static void report(long state, long code, String message) {
        StateListener l = listener;
        if (l != null) {
            l.updateConnect(state, code, message);
        }
    }

    /** The app's side speaks SOCKS5 without login; its request goes on to the line server. */
    private static void relay(Socket client) throws IOException {
        DataInputStream in = new DataInputStream(client.getInputStream());
        in.readByte();
        in.readFully(new byte[in.readUnsignedByte()]);
        client.getOutputStream().write(new byte[]{5, 0});
        try {
            Socket line = openLine();
            run(() -> pipe(line, client));
            pipe(client, line);
        } finally {
            client.close();
        }
    }

    /** A connection to the line server, logged in; ProtocolException when it refuses. */
    private static Socket openLine() throws IOException {
        String addr = serverAddr;
        int colon = addr.lastIndexOf(':');
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(addr.substring(0, colon), Integer.parseInt(addr.substring(colon + 1))), 5000);
            s.setSoTimeout(5000);
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            out.write(new byte[]{5, 1, 2});
            if (in.readShort() != 0x0502) {
                throw new ProtocolException("no login");
            }
            byte[] user = uid.getBytes(StandardCharsets.UTF_8), pass = password.getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream login = new ByteArrayOutputStream();
            login.write(1);
            login.write(user.length);
            login.write(user, 0, user.length);
            login.write(pass.length);
            login.write(pass, 0, pass.length);
            out.write(login.toByteArray());
            if (in.readShort() != 0x0100) {
                throw new ProtocolException("login refused");
            }
            s.setSoTimeout(0);
            return s;
        } catch (IOException | RuntimeException e) {
            s.close();
            throw e;
        }
    }

    /** Copies one way; the end of either way closes both sockets. */
    private static void pipe(Socket from, Socket to) throws IOException {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } finally {
            from.close();
            to.close();
        }
    }

    private interface Task {
        void run() throws IOException;
    }

    private static void run(Task task) {
        Thread t = new Thread(() -> {
            try {
                task.run();
            } catch (IOException ignored) {
            }
        }, "turtle");
        t.setDaemon(true);
        t.start();
    }
}
