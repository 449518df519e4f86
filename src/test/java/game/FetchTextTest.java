/*
 * Checks GameMidlet.fetchText against a small HTTP server on a loopback port, started once for the
 * class after the emulator is up. The text comes back decoded as UTF-8 when a length is sent. It
 * comes back empty when the reply is chunked, and null for a non-200 status or a refused
 * connection. Every body is written in two parts with a pause, so the full-body case passes only
 * if fetchText keeps reading past the first part.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class FetchTextTest {
    private static HttpServer server;
    private static String base;

    @BeforeClass
    public static void startServer() throws IOException {
        // The emulator must be running before fetchText is called; port 0 lets the system pick a
        // free port, which is read back into base.
        Emulator.start();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // é takes two bytes in UTF-8, so the body is 6 bytes and the first two-byte part ends
            // halfway through é; decoding each part alone would garble it.
            byte[] body = "h\u00e9llo".getBytes("UTF-8");
            String path = exchange.getRequestURI().getPath();
            // Length 0 makes the server send the body chunked, with no Content-Length.
            exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200, path.equals("/chunked") ? 0 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                // Two parts with a pause between, so that one read returns only the first.
                out.write(body, 0, 2);
                out.flush();
                try {
                    Thread.sleep(200);
                } catch (InterruptedException ex) {
                }
                out.write(body, 2, body.length - 2);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Test
    public void returnsBodyWhenLengthIsSent() {
        assertEquals("h\u00e9llo", GameMidlet.fetchText(base + "/text"));
    }

    @Test
    public void returnsEmptyWhenNoLengthIsSent() {
        // With length 0 no Content-Length is sent, and fetchText is expected to give an empty
        // string even though the server does write the body.
        assertEquals("", GameMidlet.fetchText(base + "/chunked"));
    }

    @Test
    public void returnsNullForNon200() {
        assertNull(GameMidlet.fetchText(base + "/missing"));
    }

    @Test
    public void returnsNullOnIOError() throws IOException {
        int port;
        // A loopback socket is bound only to learn a free port and is closed at once, so nothing
        // listens there and the request fails to connect.
        try (ServerSocket closed = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            port = closed.getLocalPort();
        }
        assertNull(GameMidlet.fetchText("http://127.0.0.1:" + port + "/text"));
    }
}
