package app.loaders;

import app.dbsettings.DatabaseSettings;
import app.jdbc.DatabaseConnection;
import app.model13.Database2;

/**
 * Makes the loader that reads the keys of the tables in a database model. The table readers read
 * the keys with the columns, so it reads the tables whose columns were not read yet.
 */
public class KeyLoaderFactory {

	public static TableMetaLoader create(Database2 database, DatabaseSettings settings, DatabaseConnection connection) {
		return new TableMetaLoader(database, settings, connection);
	}
}
