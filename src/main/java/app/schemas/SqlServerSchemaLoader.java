/*
 * Loads schema names as grants, choosing the source by the server's major version. Version 9 or
 * later reads sys.schemas, while older or unknown versions fall back to SchemaLoader's JDBC
 * metadata path. Errors on the query path are logged, and grants read before the error are kept.
 */
package app.schemas;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;

import app.jdbc.DatabaseConnection;
import app.jdbc.StatementWrapper;
import app.model13.Database2;
import app.model13.Grant;
import app.util.Logger;

public class SqlServerSchemaLoader extends SchemaLoader {
	public SqlServerSchemaLoader(Database2 database, DatabaseConnection connection) {
		super(database, connection);
	}

	@Override
	public void loadSchemas() {
		boolean useBase = true;
		int majorVersion = getMajorVersion(this.connection.getMetaData());
		// -1 means the version could not be found, and it also selects the base path.
		if ((majorVersion != -1) && (majorVersion >= 9)) {
			useBase = false;
		}

		if (useBase) {
			super.loadSchemas();
		}
		else {
			StatementWrapper stmt = null;
			try {
				stmt = this.connection.createStatement();
				ResultSet rs = stmt.executeQuery("select name from sys.schemas");
				if (rs != null) {
					while (rs.next()) {
						Grant grant = new Grant(rs.getString("name"));
						this.database.addGrant(grant);
					}
					rs.close();
				}
			}
			catch (Exception ex) {
				Logger.logError(ex);
			}
			finally {
				if (stmt != null)
					try {
						stmt.close();
					}
					catch (SQLException ex) {
						Logger.logError(ex);
					}
			}
		}
	}

	/**
	 * Asks the driver for the major version. If that throws, parses the version from the product
	 * version text, and returns -1 when both fail.
	 */
	public static int getMajorVersion(DatabaseMetaData dbmd) {
		int majorVersion = -1;
		try {
			majorVersion = dbmd.getDatabaseMajorVersion();
		}
		catch (Throwable ex) {
			try {
				String version = dbmd.getDatabaseProductVersion();
				// The text after the first dash is used, or the whole string when there is no
				// dash, since indexOf gives -1. For example, "Server - 10.50.1600" becomes
				// "10.50.1600", and its first token before a space, comma or dot gives 10.
				int dash = version.indexOf("-");
				version = version.substring(dash + 1);
				version = version.trim();
				StringTokenizer st = new StringTokenizer(version, " ,.");
				majorVersion = Integer.parseInt(st.nextToken());
			}
			catch (Throwable ex2) {}
		}

		return majorVersion;
	}
}
