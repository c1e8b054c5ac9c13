package standin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the floating licence server and the activation server (outside servers that these
 * machines cannot have): it listens on this machine's loopback address only and refuses every
 * request with 403 and no licence, so no licence check passes through it.
 * Run: java standin.LicenseServerStandIn [port] [seconds]; it stops by itself after the seconds
 * (600 by default).
 */
public class LicenseServerStandIn {

    private final HttpServer server;
    private final AtomicInteger refused = new AtomicInteger();

    public LicenseServerStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                refused.incrementAndGet();
                byte[] body = "no licence".getBytes("UTF-8");
                exchange.sendResponseHeaders(403, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The port it listens on (the one asked for, or a free one for 0). */
    public int getPort() {
        return server.getAddress().getPort();
    }

    /** How many requests it refused. */
    public int getRefusedCount() {
        return refused.get();
    }

    public static void main(String[] args) throws Exception {
        LicenseServerStandIn standIn = new LicenseServerStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        standIn.start();
        System.out.println("licence server stand-in refusing on 127.0.0.1:" + standIn.getPort());
        Thread.sleep(1000L * (args.length > 1 ? Integer.parseInt(args[1]) : 600));
        standIn.stop();
        System.out.println("refused " + standIn.getRefusedCount() + " requests");
    }
}
