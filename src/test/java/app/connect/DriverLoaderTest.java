package app.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.io.File;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.dbsettings.DatabaseSettings;

public class DriverLoaderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static String sqliteJar() throws Exception {
		return new File(org.sqlite.JDBC.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
	}

	@Test
	public void theDriverNamedInTheSettingsIsLoadedFromItsJarAndConnects() throws Exception {
		// The database panel's settings, filled the way it fills them before it connects.
		DatabaseSettings settings = new DatabaseSettings();
		settings.setDriver("SQLite");
		settings.setDriverFiles(sqliteJar());
		settings.setConnectionUrl("jdbc:sqlite:" + folder.newFile("shop.db"));
		Driver driver = (Driver) DriverLoader.loadDriver(settings.getPassword(), settings.getDriver(), settings.getDriverFiles());
		assertNotSame(org.sqlite.JDBC.class, driver.getClass());
		try (Connection c = driver.connect(settings.getConnectionUrl(), new Properties()); Statement s = c.createStatement()) {
			s.execute("create table item (id integer primary key, name text)");
			s.execute("insert into item (name) values ('pen')");
			ResultSet rs = s.executeQuery("select name from item");
			rs.next();
			assertEquals("pen", rs.getString(1));
		}
	}

	@Test(expected = ClassNotFoundException.class)
	public void aDriverClassThatNoJarHoldsIsNotFound() throws Exception {
		DriverLoader.loadDriver(sqliteJar(), "com.example.NoSuchDriver", "");
	}
}
