package app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The teamwork controller's server settings survive a shutdown: saved to the user's settings file
 * and loaded into fresh settings at the next start.
 */
public class ConnectionSettingsStoreTest {

	@Test
	public void serverSettingsAreReadBackFromTheSettingsFile() throws Exception {
		File file = new File(Files.createTempDirectory("tw").toFile(), "teamworkUser.xml");
		ConnectionSettings saved = new ConnectionSettings();
		saved.setUserName("ann");
		saved.setServerType(1);
		saved.setSvnRepository("file:///repo");
		saved.setUseProxy(true);
		new ConnectionSettingsStore().save(saved, file.getPath());

		ConnectionSettings loaded = new ConnectionSettings();
		new ConnectionSettingsStore().load(loaded, file.getPath());
		assertEquals("ann", loaded.getUserName());
		assertEquals(1, loaded.getServerType());
		assertEquals("file:///repo", loaded.getSvnRepository());
		assertTrue(loaded.getUseProxy());
	}

	@Test
	public void serverAddressIsReadBackFromTheSettingsFile() throws Exception {
		File file = new File(Files.createTempDirectory("tw").toFile(), "teamworkUser.xml");
		ConnectionSettings saved = new ConnectionSettings();
		saved.setUrl("http://server:1999");
		new ConnectionSettingsStore().save(saved, file.getPath());

		ConnectionSettings loaded = new ConnectionSettings();
		new ConnectionSettingsStore().load(loaded, file.getPath());
		assertEquals("http://server:1999", loaded.getUrl());
	}
}
