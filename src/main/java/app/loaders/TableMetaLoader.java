package app.loaders;

import java.util.Vector;

import app.dbsettings.DatabaseSettings;
import app.jdbc.DatabaseConnection;
import app.model13.Database2;
import app.model13.Schema;
import db.factory.ColumnReaderFactory;

/**
 * Reads the metadata of every visible table of a database model that has no columns yet, each
 * through the reader that db.factory.ColumnReaderFactory picks for the database code. That reader
 * reads a table's columns together with its primary key, foreign keys and indices.
 */
public class TableMetaLoader {
	private final Database2 database;
	private final DatabaseSettings settings;
	private final DatabaseConnection connection;

	public TableMetaLoader(Database2 database, DatabaseSettings settings, DatabaseConnection connection) {
		this.database = database;
		this.settings = settings;
		this.connection = connection;
	}

	public void loadAll() {
		for (Object o : new Vector(database.getObjects())) {
			if (o instanceof Schema && ((Schema) o).isVisible() && ((Schema) o).getColumns().isEmpty()) {
				ColumnReaderFactory.create(database, (Schema) o, connection).load();
			}
		}
	}
}
