/*
 * Picks the schema loader for a connection: version codes 8 and 2097152 get SqlServerSchemaLoader,
 * and every other code gets the plain SchemaLoader.
 */
package db.factory;

import app.jdbc.DatabaseConnection;
import app.model13.Database2;
import app.schemas.SchemaLoader;
import app.schemas.SqlServerSchemaLoader;

public class CollectionFactory {

	public static SchemaLoader create(Database2 connection, DatabaseConnection context) {
		if (connection.getVersion() == 8 || connection.getVersion() == 2097152) {
			return new SqlServerSchemaLoader(connection, context);
		}
		return new SchemaLoader(connection, context);
	}

}
