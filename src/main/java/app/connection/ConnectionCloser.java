package app.connection;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import app.dbsettings.DatabaseSettings;
import app.jdbc.DatabaseConnection;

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
}
