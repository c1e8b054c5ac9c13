package app.loaders;

import app.dbsettings.DatabaseSettings;
import app.jdbc.DatabaseConnection;
import app.model13.Database2;

/**
 * Makes the loader that reads the columns of the tables already in a database model.
 */
public class ColumnLoaderFactory {

	public static TableMetaLoader create(Database2 database, DatabaseSettings settings, DatabaseConnection connection) {
		return new TableMetaLoader(database, settings, connection);
	}
}
