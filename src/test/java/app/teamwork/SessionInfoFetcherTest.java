package app.teamwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import app.checkin.serial.Identity;
import app.checkin.serial.ServerContext;
import app.net.session.ServerFactoryHolder;
import app2.cbh.ServerFactory;

/** The project lock query goes to the team server and its answer names who holds the lock. */
public class SessionInfoFetcherTest {

    private HttpServer server;
    private String query;

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
        ServerFactoryHolder.setFactory(null);
    }

    @Test
    public void lockHolderIsReadFromTheServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            query = exchange.getRequestURI().getRawQuery();
            byte[] body = "<GetProjectLockedInfo lockedTime=\"1700000000000\" userName=\"bob\"/>".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String address = "localhost:" + server.getAddress().getPort();
        ServerFactoryHolder.setFactory(new ServerFactory(address, "alice", "secret"));

        Identity lock = new SessionInfoFetcher().fetchProjectInfo("S-1",
                new ServerContext("http://" + address + "/vpts", "alice", "secret", "S-1"), "P-7");

        assertEquals("bob", lock.getName());
        assertEquals(1700000000000L, lock.getId());
        assertTrue(query, query.contains("actionType=46"));
        assertTrue(query, query.contains("projectId=P-7"));
    }
}
