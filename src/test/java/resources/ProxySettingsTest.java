package resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProxySettingsTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void savedSettingsAreReadBackFromTheirFile()
    {
        File file = new File(folder.getRoot(), "proxy.properties");
        ProxySettings settings = new ProxySettings(file);
        assertFalse(settings.isEnabled());
        settings.setUseProxy(true);
        settings.setProxyHost("proxy.local");
        settings.setPort(3128);
        settings.setUserName("ann");
        settings.setPassword("secret");
        settings.save();

        ProxySettings read = new ProxySettings(file);
        assertTrue(read.isProxyEnabled());
        assertEquals("proxy.local", read.getHost());
        assertEquals(3128, read.getProxyPort());
        assertEquals("ann", read.getUser());
        assertEquals("secret", read.getProxyPassword());
        assertTrue(read.isAuthRequired());
    }
}
