/*
 * Stand-in for the VPN line servers (the real ones cannot be had): a SOCKS5 server on loopback
 * that takes only the logins (RFC 1929: user = uid, password = radius) of accounts the ApiServer
 * issued, and relays each CONNECT to its target. No UDP.
 */
package stubserver;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.function.BiPredicate;

final class LineServer {

    private final ServerSocket server;
    private final BiPredicate<String, String> logins;

    LineServer(BiPredicate<String, String> logins) throws IOException {
        this.logins = logins;
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (true) {
                Socket client = server.accept();
                daemon(() -> serve(client));
            }
        });
    }

    int port() {
        return server.getLocalPort();
    }

    void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }

    private void serve(Socket client) throws IOException {
        try {
            DataInputStream in = new DataInputStream(client.getInputStream());
            OutputStream out = client.getOutputStream();
            in.readByte();
            // The offered methods are skipped and method 2 is always chosen in this stub, while an
            // RFC 1928 server picks from the client's offer or answers 0xFF when none fits.
            in.readFully(new byte[in.readUnsignedByte()]);
            // only the user/password login
            out.write(new byte[]{5, 2});
            in.readByte();
            String user = text(in, in.readUnsignedByte()), password = text(in, in.readUnsignedByte());
            boolean ok = logins.test(user, password);
            out.write(new byte[]{1, (byte) (ok ? 0 : 1)});
            if (!ok) {
                return;
            }
            // VER CMD RSV ATYP, address, port
            byte[] head = new byte[4];
            in.readFully(head);
            byte[] addr = new byte[head[3] == 1 ? 4 : head[3] == 4 ? 16 : in.readUnsignedByte()];
            in.readFully(addr);
            String host = head[3] == 3 ? new String(addr, StandardCharsets.ISO_8859_1) : InetAddress.getByAddress(addr).getHostAddress();
            int port = in.readUnsignedShort();
            if (head[1] != 1) {
                out.write(new byte[]{5, 7, 0, 1, 0, 0, 0, 0, 0, 0});
                return;
            }
            Socket target;
            try {
                target = new Socket(host, port);
            } catch (IOException e) {
                out.write(new byte[]{5, 5, 0, 1, 0, 0, 0, 0, 0, 0});
                return;
            }
            out.write(new byte[]{5, 0, 0, 1, 0, 0, 0, 0, 0, 0});
            daemon(() -> pipe(target, client));
            pipe(client, target);
        } finally {
            client.close();
        }
    }

    private static String text(DataInputStream in, int length) throws IOException {
        byte[] b = new byte[length];
        in.readFully(b);
        return new String(b, StandardCharsets.UTF_8);
    }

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

    private static void daemon(Task task) {
        Thread t = new Thread(() -> {
            try {
                task.run();
            } catch (IOException ignored) {
            }
        }, "stub-line");
        t.setDaemon(true);
        t.start();
    }
}
