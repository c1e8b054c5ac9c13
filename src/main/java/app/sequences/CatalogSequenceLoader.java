/*
 * Loads sequence names from the cat view, keeping rows whose TABLE_TYPE is SEQUENCE, and adds each
 * name to the database as a Constraint. Any failure is logged at debug level and ends loading, but
 * sequences already added are kept.
 */
package app.sequences;

import java.sql.ResultSet;

import app.dbsettings.DatabaseSettings;
import app.jdbc.DatabaseConnection;
import app.jdbc.StatementWrapper;
import app.model13.Constraint;
import app.model13.Database2;
import app.util.Logger;

public class CatalogSequenceLoader extends SequenceLoaderBase {
	public CatalogSequenceLoader(Database2 schema, DatabaseSettings session, DatabaseConnection conn) {
		super(schema, session, conn);
	}

	@Override
	public void loadSequences() {
		try {
			StatementWrapper statement = this.connection.createStatement();
			statement.execute("select * from cat where TABLE_TYPE = 'SEQUENCE'");

			ResultSet results = null;
			try {
				results = statement.getResultSet();
				while (results.next()) {
					String name = results.getString("TABLE_NAME");
					Constraint seq = new Constraint(this.database, name);
					this.database.addConstraint(seq);
				}
			}
			finally {
				if (results != null)
					results.close();
				statement.close();
			}
		}
		catch (Exception ex) {
			// Because the log is only at debug level, a failed query ends loading without a
			// visible warning.
			Logger.logDebug(ex);
		}
	}
}
