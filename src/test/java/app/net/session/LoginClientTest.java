package app.net.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import app.checkin.serial.UserSession;
import app2.cbh.ServerFactory;

/** Logs in to a team server that the test starts on this machine. */
public class LoginClientTest {

    private HttpServer server;
    private final Map<String, String> asked = new HashMap<>();
    private String address;

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/teamwork/service", exchange -> {
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                asked.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
            byte[] reply = ("<UserInfo sessionId=\"s-42\" userName=\"" + asked.get("userName")
                    + "\" active=\"true\" success=\"true\"/>").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        address = "127.0.0.1:" + server.getAddress().getPort();
        ServerFactoryHolder.setFactory(new ServerFactory(address, "ann", "secret"));
    }

    @After
    public void stop() {
        ServerFactoryHolder.setFactory(null);
        server.stop(0);
    }

    @Test
    public void loginSendsTheCredentialsAndReadsTheSession() {
        UserSession session = new LoginClient().login("ann", "secret", null, "127.0.0.1",
                "/teamwork/service", "20260101", address, null);

        assertEquals("10", asked.get("actionType"));
        assertEquals("ann", asked.get("userName"));
        assertTrue(asked.containsKey("passwordUTF8"));
        assertEquals("s-42", session.getSessionId());
        assertEquals("ann", session.getUserName());
        assertTrue(session.isOk());

        server.removeContext("/teamwork/service");
        assertNull(new LoginClient().login("ann", "secret", null, "127.0.0.1", "/teamwork/service",
                "20260101", address, null));
    }
}
