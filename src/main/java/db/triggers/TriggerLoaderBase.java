package db.triggers;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.List;

import app.dbsettings.DatabaseSettings;
import app.jdbc.DatabaseConnection;
import app.model13.Database2;
import app.model13.Grant;
import app.util.Logger;

/**
 * Base class for the trigger loaders of db.factory.TriggerFactory: each reads the triggers of one
 * schema into the database model.
 */
public abstract class TriggerLoaderBase {
	protected Database2 schema;
	protected DatabaseSettings session;
	protected final DatabaseConnection connections;

	public TriggerLoaderBase(Database2 schema, DatabaseSettings session, DatabaseConnection connections) {
		this.schema = schema;
		this.session = session;
		this.connections = connections;
	}

	/**
	 * Loads the triggers of each granted schema, as the table loaders read their tables; with no
	 * grants, the loader is asked once with a null schema.
	 */
	public void load() {
		List grants = schema.getGrants();
		if (grants.size() == 0) {
			load(null);
			return;
		}
		for (Iterator iter = grants.iterator(); iter.hasNext();) {
			Grant grant = (Grant) iter.next();
			if (grant.isGranted()) {
				load(grant.getName());
			}
		}
	}

	protected abstract void load(String schemaName);

	/** Closes the result set and the statement that made it. */
	protected static void close(ResultSet rs) {
		if (rs != null) {
			try {
				Statement statement = rs.getStatement();
				rs.close();
				if (statement != null) statement.close();
			} catch (SQLException e) {
				Logger.logDebug(e);
			}
		}
	}
}
