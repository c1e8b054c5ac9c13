/*
 * A sequence loader whose loadSequences adds nothing, so choosing it leaves the database model
 * without any sequences.
 */
package app.sequences;

import app.dbsettings.DatabaseSettings;
import app.jdbc.DatabaseConnection;
import app.model13.Database2;

public class EmptySequenceLoader extends app.sequences.SequenceLoaderBase {

	public EmptySequenceLoader(Database2 database, DatabaseSettings session, DatabaseConnection sessions) {
		super(database, session, sessions);
	}

	@Override
	public void loadSequences() {}
}
