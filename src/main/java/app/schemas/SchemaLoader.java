/*
 * Collects every schema name that JDBC metadata reports as a Grant in the database model, which
 * the procedure and table loaders read through getGrants. A metadata error is logged, and grants
 * added before it stay.
 */
package app.schemas;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;

import app.jdbc.DatabaseConnection;
import app.model13.Database2;
import app.model13.Grant;
import app.util.Logger;

public class SchemaLoader {
	protected Database2 database;
	protected final DatabaseConnection connection;

	public SchemaLoader(Database2 database, DatabaseConnection connection) {
		this.database = database;
		this.connection = connection;
	}

	public void loadSchemas() {
		try {
			DatabaseMetaData dbmd = this.connection.getMetaData();
			ResultSet rs = dbmd.getSchemas();
			try {
				while (rs.next()) {
					Grant grant = new Grant(rs.getString("TABLE_SCHEM"));
					this.database.addGrant(grant);
				}
			}
			finally {
				rs.close();
			}
		}
		catch (SQLException ex) {
			Logger.logError(ex);
		}
	}
}
