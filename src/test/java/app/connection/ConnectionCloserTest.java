package app.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.dbsettings.DatabaseSettings;
import app.jdbc.DatabaseConnection;

public class ConnectionCloserTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void aRegisteredDatabaseStaysActiveAfterItsCallerClosesAndReplacesThePreviousOne() throws Exception {
		DatabaseSettings settings = new DatabaseSettings();
		String firstUrl = "jdbc:sqlite:" + folder.newFile("first.db");
		Connection first = DriverManager.getConnection(firstUrl);
		ConnectionCloser.register(settings, first);
		// The panels close their own connection as soon as it is handed over.
		first.close();
		DatabaseConnection active = ConnectionCloser.current();
		assertFalse(active.isClosed());
		assertEquals(firstUrl, active.getMetaData().getURL());

		String secondUrl = "jdbc:sqlite:" + folder.newFile("second.db");
		Connection second = DriverManager.getConnection(secondUrl);
		ConnectionCloser.reopen(settings, second);
		second.close();
		assertTrue(active.isClosed());
		assertEquals(secondUrl, ConnectionCloser.getActive().getMetaData().getURL());
		ConnectionCloser.getActive().closeConnection();
	}
}
