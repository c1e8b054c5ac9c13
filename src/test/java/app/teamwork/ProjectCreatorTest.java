package app.teamwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import app.checkin.serial.DgSource;
import app.checkin.serial.ProjectStruct;
import app.checkin.serial.ProjectStructSerializer;
import app.checkin.serial.ServerContext;
import app.checkin.serial.ServerResult;
import app.checkin.serial.UserRight;
import app.net.session.ServerFactoryHolder;
import app2.cbh.ServerFactory;

/** Creates a project, with an invited user, on a team server that the test starts on this machine. */
public class ProjectCreatorTest {

    private HttpServer server;
    private byte[] posted;
    private String query;

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            query = exchange.getRequestURI().getRawQuery();
            posted = exchange.getRequestBody().readAllBytes();
            byte[] reply = "<GeneralServerResult success=\"true\"/>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        ServerFactoryHolder.setFactory(new ServerFactory("127.0.0.1:" + server.getAddress().getPort(), "ann", null));
    }

    @After
    public void stop() {
        ServerFactoryHolder.setFactory(null);
        server.stop(0);
    }

    @Test
    public void createProjectPostsTheProjectAndItsInvitedUsers() {
        ProjectStruct project = new ProjectStruct();
        project.setId("p1");
        project.setName("Shop");
        DgSource invited = new DgSource();
        invited.setKey("bob");
        invited.setValue("bob@example.org");
        UserRight commit = new UserRight("commit");
        commit.setEnabled(true);
        invited.setItems(new UserRight[] {commit});
        project.setInvitedUsers(new DgSource[] {invited});

        ServerResult result = new ProjectCreator().createProject("s-1", new ServerContext("s-1"), project);

        assertTrue(result.isSuccess());
        assertTrue(query.contains("actionType=21"));
        ProjectStruct sent = new ProjectStructSerializer().readStream(new ByteArrayInputStream(posted));
        assertEquals("Shop", sent.getName());
        DgSource back = sent.getInvitedUsers()[0];
        assertEquals("bob", back.getKey());
        assertEquals("bob@example.org", back.getValue());
        assertEquals("commit", back.getValues()[0].getKey());
        assertTrue(back.getValues()[0].isEnabled());
    }
}
