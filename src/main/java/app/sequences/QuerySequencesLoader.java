/*
 * Loads sequences by running the query text from the database's dialect and adding each row's
 * sequence_name value to the database as a Constraint. Failures are logged at debug level and end
 * loading, but sequences already added are kept.
 */
package app.sequences;

import java.sql.ResultSet;

import app.dbsettings.DatabaseSettings;
import app.jdbc.DatabaseConnection;
import app.jdbc.StatementWrapper;
import app.model13.Constraint;
import app.model13.Database2;
import app.util.Logger;

public class QuerySequencesLoader extends SequenceLoaderBase {
	public QuerySequencesLoader(Database2 schema, DatabaseSettings session, DatabaseConnection conn) {
		super(schema, session, conn);
	}

	@Override
	public void loadSequences() {
		try {
			StatementWrapper statement = this.connection.createStatement();
			statement.execute(this.database.getDialect().getQuerySequencesString());

			ResultSet results = null;
			try {
				results = statement.getResultSet();
				while (results.next()) {
					// The dialect's query must return a column named sequence_name, or reading
					// fails on the first row.
					String name = results.getString("sequence_name");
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
			Logger.logDebug(ex);
		}
	}
}
