package license.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.LicenseServerStandIn;
import v.cbh.ServerEndpoint;

/**
 * The installation selector's licence query (Launcher2.fetchProducts: a key download from each
 * listed server, as host, port and protocol) against a licence server on this machine that refuses:
 * no licence comes back and the server is not counted as connected.
 */
public class KeyDownloadRefusedTest {

    private LicenseServerStandIn server;

    @Before
    public void startServer() throws Exception {
        server = new LicenseServerStandIn(0);
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void refusingServerGivesNoLicence() {
        boolean[] connected = { true };
        Object keys = new KeyDownloadRequest().downloadKeys(
                new ServerEndpoint("127.0.0.1", String.valueOf(server.getPort()), "http://"), true, "", connected);
        assertNull(keys);
        assertFalse(connected[0]);
        assertEquals(1, server.getRefusedCount());
    }
}
