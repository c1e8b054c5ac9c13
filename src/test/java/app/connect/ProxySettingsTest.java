package app.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.Authenticator.RequestorType;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProxySettingsTest {

    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    private final String oldHome = System.getProperty("app.user.home");

    @Before
    public void setUp() {
        // the stored settings are read from the user's folder on first use
        System.setProperty("app.user.home", home.getRoot().getPath());
    }

    @After
    public void tearDown() {
        ProxySettings.applyProxy(null, false);
        if (oldHome == null) {
            System.clearProperty("app.user.home");
        } else {
            System.setProperty("app.user.home", oldHome);
        }
    }

    @Test
    public void anAppliedProxyIsSetForTheJvmAndStoredForTheNextLoad() {
        ProxySettings settings = ProxySettings.loadProxySettings();
        settings.setUseProxy(true);
        settings.setHost("proxy.example");
        settings.setPort("3128");
        settings.setUser("alice");
        settings.setPassword("secret");

        ProxySettings.applyProxy(settings);

        assertEquals("proxy.example", System.getProperty("proxyHost"));
        assertEquals("3128", System.getProperty("proxyPort"));
        assertEquals("alice", System.getProperty("proxyUser"));
        ProxySettings read = ProxySettings.loadProxySettings();
        assertTrue(read.isUseProxy());
        assertEquals("proxy.example", read.getHost());
        assertEquals("3128", read.getPort());
        assertEquals("alice", read.getUser());
        assertEquals("secret", read.getPassword());
    }

    @Test
    public void theProxyCredentialsGoToTheProxyAlone() {
        ProxyAuthenticator authenticator = new ProxyAuthenticator("alice", "secret");
        assertEquals("alice", authenticator.requestPasswordAuthenticationInstance("proxy.example", null, 3128,
                "http", "proxy", "basic", null, RequestorType.PROXY).getUserName());
        assertNull(authenticator.requestPasswordAuthenticationInstance("server.example", null, 443,
                "https", "server", "basic", null, RequestorType.SERVER));
    }
}
