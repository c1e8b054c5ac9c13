package app.connection;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import java.net.MalformedURLException;
import java.sql.Driver;
import java.util.Properties;

import app.connect.DriverLoader;
import app.dbsettings.DatabaseSettings;
import app.dbsettings.GeneratorSettings;
import app.deploy.DialectConfigurer;
import app.jdbc.DatabaseConnection;
import app.project.Project2;

/**
 * Holds the program's active database connection, the one the SQL editor's panels share, and
 * closes the connections handed back to it.
 */
public class ConnectionCloser {

	private static DatabaseConnection active;

	private ConnectionCloser() {
	}

	/**
	 * The active connection, or null while none has been registered.
	 */
	public static synchronized DatabaseConnection current() {
		return active;
	}

	public static DatabaseConnection getActive() {
		return current();
	}

	/**
	 * Makes the database of the given connection the active one: the connection it replaces is
	 * closed, and a connection of its own is opened to the same URL with the user and password of
	 * the settings, so the caller may close the one it passed.
	 */
	public static synchronized void reopen(DatabaseSettings settings, Connection connection) throws SQLException {
		final String url = connection.getMetaData().getURL();
		final String user = settings.getUsername();
		final String password = settings.getPassword();
		DatabaseConnection previous = active;
		active = new DatabaseConnection(project -> DriverManager.getConnection(url, user, password), null);
		if (previous != null && !previous.isClosed()) {
			previous.closeConnection();
		}
		// The new connection's failure is kept in it, as DatabaseConnection does for every open.
		if (active.getLastError() != null) {
			throw new SQLException("Cannot connect to " + url, active.getLastError());
		}
	}

	public static void register(DatabaseSettings settings, Connection connection) throws SQLException {
		reopen(settings, connection);
	}

	/**
	 * Closes a connection that a job opened for itself; the active connection stays open.
	 */
	public static synchronized void close(DatabaseSettings settings, Connection connection) throws SQLException {
		if (active != null && active.getConnection() == connection) {
			return;
		}
		if (!connection.isClosed()) {
			connection.close();
		}
	}

	/**
	 * The database settings of the generator's writer for its language (Java version 5: the
	 * template writer, 1: the XML writer, 6: the code writer); null for any other.
	 */
	public static DatabaseSettings getDatabaseSettings(GeneratorSettings settings) {
		if (settings.getJavaVersion() == 5) {
			return settings.getTemplateWriter();
		} else if (settings.getJavaVersion() == 1) {
			return new DialectConfigurer().buildSettings(settings.getXmlWriter());
		} else if (settings.getJavaVersion() == 6) {
			return new DialectConfigurer().buildSettingsFromRecord(settings.getCodeWriter());
		}
		return null;
	}

	/**
	 * Opens a new connection from the generator's database settings: the driver is loaded from
	 * their driver files, and the connection URL, user and password are theirs.
	 */
	public static Connection openConnection(GeneratorSettings settings, Project2 project) throws MalformedURLException,
			InstantiationException, IllegalAccessException, ClassNotFoundException, SQLException {
		DatabaseSettings db = getDatabaseSettings(settings);
		Driver driver = (Driver) DriverLoader.loadDriver(db.getPassword(), db.getDriver(), db.getDriverFiles());
		Properties info = new Properties();
		if (db.getSchema() != null) {
			info.setProperty("user", db.getSchema());
		}
		if (db.getCatalog() != null) {
			info.setProperty("password", db.getCatalog());
		}
		Connection connection = driver.connect(db.getConnectionUrl(), info);
		if (connection == null) {
			throw new SQLException("No driver accepts " + db.getConnectionUrl());
		}
		return connection;
	}
}
