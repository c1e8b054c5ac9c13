/*
 * Common base for sequence loaders: it holds the database model, settings and connection given at
 * construction, and leaves loadSequences to each subclass to add sequences to the database.
 */
package app.sequences;

import app.dbsettings.DatabaseSettings;
import app.jdbc.DatabaseConnection;
import app.model13.Database2;

public abstract class SequenceLoaderBase {

	protected final Database2 database;
	protected DatabaseSettings session = null;
	protected DatabaseConnection connection = null;

	public SequenceLoaderBase(Database2 database, DatabaseSettings session, DatabaseConnection conns) {
		this.database = database;
		this.session = session;
		this.connection = conns;
	}

	public abstract void loadSequences();
}
