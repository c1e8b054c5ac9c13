package app.loaders;

import app.dbsettings.DatabaseSettings;
import app.jdbc.DatabaseConnection;
import app.model13.Database2;
import app.tables.AbstractTableLoader;
import app.tables.CheckConstraintLoader;
import app.tables.ExtendedPropertyTableLoader;
import app.tables.PostgresTableLoader;
import app.tables.TableLoader;
import app.tables.TableLoader2;
import app.tables.TableStatusLoader;

/**
 * Picks the table loader for a database from its getVersion() code, with the codes that the
 * factories of db.factory give each database: PostgreSQL (256, 33554432), MySQL and MariaDB (2,
 * 1048576, 16777216), SQL Server (8, 2097152), Oracle (16) and DB2 (1024, 4194304). Any other
 * code gets the plain JDBC TableLoader, so the result is never null.
 */
public class TableLoaderFactory {

	public static AbstractTableLoader create(Database2 database, DatabaseSettings settings, DatabaseConnection connection) {
		switch (database.getVersion()) {
			case 256:
			case 33554432:
				return new PostgresTableLoader(database, settings, connection);
			case 2:
			case 1048576:
			case 16777216:
				return new TableStatusLoader(database, settings, connection);
			case 8:
			case 2097152:
				return new ExtendedPropertyTableLoader(database, settings, connection);
			case 16:
				return new TableLoader2(database, settings, connection);
			case 1024:
			case 4194304:
				return new CheckConstraintLoader(database, settings, connection);
			default:
				return new TableLoader(database, settings, connection);
		}
	}
}
