package app.dbmeta;

import app.jdbc.DatabaseConnection;
import app.model13.Database2;
import app.model13.Schema;

/**
 * The column reader of PostgreSQL (database code 256): a table's columns, keys and indexes as the
 * JDBC metadata gives them; a serial key column reads as a native generator.
 */
public class PgUniqueColumnInfo extends SchemaReader {

	public PgUniqueColumnInfo(Database2 database, Schema schema, DatabaseConnection connection) {
		super(database, schema, connection);
	}
}
