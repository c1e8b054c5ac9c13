package app.teamwork3;

import static org.junit.Assert.assertNull;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import app.vcs.sync.RepositoryConnection;

/** Logging in to the team server. */
public class TeamworkClientTest {

    @Test
    public void aLoginRefusedWithoutAMessageGivesNoSession() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "<Login success=\"false\"/>".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            String port = String.valueOf(server.getAddress().getPort());
            RepositoryConnection connection = new RepositoryConnection("ann", null, "127.0.0.1", port, "/tw", false,
                    "secret", null, "http://", null);

            assertNull(new TeamworkClient(null).relogin(connection));
        } finally {
            server.stop(0);
        }
    }
}
