package app.net.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import app.checkin.serial.ServerContext;

public class SessionInfoTest {

    @Test
    public void theServerContextCarriesTheSessionOnlyAfterTheLoginGaveOne() {
        SessionInfo info = new SessionInfo();
        info.setServerUrl("http://localhost:1999/teamwork");
        info.setUserName("ann");
        ServerContext before = info.toUserRight();
        assertNull(before.getSessionId());
        assertEquals("http://localhost:1999/teamwork", before.getUrl());

        info.setToken("t-1");
        ServerContext after = info.toUserRight();
        assertEquals("t-1", after.getSessionKey());
        assertEquals("ann", after.getUserName());
        assertEquals("http://localhost:1999/teamwork", after.getServer());
        assertNull(new ServerContext("t-1").getUrl());
    }
}
