package db.triggers;

import java.sql.ResultSet;
import java.sql.SQLException;

import app.dbsettings.DatabaseSettings;
import app.jdbc.DatabaseConnection;
import app.jdbc.PreparedStatementWrapper;
import app.model13.Database2;
import app.model13.Trigger;
import app.util.Logger;

/**
 * Reads the triggers of a MySQL or MariaDB database from information_schema.TRIGGERS; without a
 * schema, the connection's current database is read.
 */
public class MySqlTriggerLoader extends TriggerLoaderBase {

	public MySqlTriggerLoader(Database2 schema, DatabaseSettings session, DatabaseConnection connections) {
		super(schema, session, connections);
	}

	@Override
	protected void load(String schemaName) {
		ResultSet rs = null;
		try {
			PreparedStatementWrapper ps = connections.prepareStatement("SELECT TRIGGER_NAME, EVENT_OBJECT_TABLE, TRIGGER_SCHEMA,"
					+ " ACTION_TIMING, EVENT_MANIPULATION, ACTION_STATEMENT FROM information_schema.TRIGGERS"
					+ " WHERE TRIGGER_SCHEMA = " + (schemaName == null ? "DATABASE()" : "?") + " ORDER BY EVENT_OBJECT_TABLE, TRIGGER_NAME");
			if (schemaName != null) {
				ps.bindString(1, schemaName);
			}
			rs = ps.executeQuery();
			while (rs.next()) {
				Trigger trigger = new Trigger(schema);
				trigger.setName(rs.getString(1));
				trigger.setTable(rs.getString(2));
				trigger.setSchemaName(rs.getString(3));
				trigger.setType(rs.getString(4));
				trigger.setEvent(rs.getString(5));
				trigger.setComment("CREATE TRIGGER " + trigger.getName() + " " + trigger.getType() + " " + trigger.getEvent()
						+ " ON " + trigger.getTable() + " FOR EACH ROW\n" + rs.getString(6));
				schema.addTrigger(trigger);
			}
		} catch (SQLException e) {
			Logger.logError(e);
		} finally {
			close(rs);
		}
	}
}
