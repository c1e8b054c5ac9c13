package db.triggers;

import java.sql.ResultSet;
import java.sql.SQLException;

import app.dbsettings.DatabaseSettings;
import app.jdbc.DatabaseConnection;
import app.model13.Database2;
import app.model13.Trigger;
import app.util.Logger;

/**
 * Reads the triggers of an SQLite database from sqlite_master, which keeps each one's create
 * statement; SQLite has no schemas, so the schema argument is not used.
 */
public class SqliteTriggerLoader extends TriggerLoaderBase {

	public SqliteTriggerLoader(Database2 schema, DatabaseSettings session, DatabaseConnection connections) {
		super(schema, session, connections);
	}

	@Override
	protected void load(String schemaName) {
		ResultSet rs = null;
		try {
			rs = connections.createStatement().executeQuery("SELECT name, tbl_name, sql FROM sqlite_master WHERE type = 'trigger' ORDER BY tbl_name, name");
			while (rs.next()) {
				Trigger trigger = new Trigger(schema);
				trigger.setName(rs.getString(1));
				trigger.setTable(rs.getString(2));
				trigger.setComment(rs.getString(3));
				schema.addTrigger(trigger);
			}
		} catch (SQLException e) {
			Logger.logError(e);
		} finally {
			close(rs);
		}
	}
}
