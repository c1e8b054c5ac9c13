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
 * Reads the triggers of an Oracle schema from ALL_TRIGGERS; without a schema, the connected
 * user's own are read.
 */
public class OracleTriggerLoader extends TriggerLoaderBase {

	public OracleTriggerLoader(Database2 schema, DatabaseSettings session, DatabaseConnection connections) {
		super(schema, session, connections);
	}

	@Override
	protected void load(String schemaName) {
		ResultSet rs = null;
		try {
			PreparedStatementWrapper ps = connections.prepareStatement("SELECT TRIGGER_NAME, TABLE_NAME, OWNER, TRIGGER_TYPE,"
					+ " TRIGGERING_EVENT, DESCRIPTION, TRIGGER_BODY FROM ALL_TRIGGERS WHERE OWNER = NVL(?, USER) ORDER BY TABLE_NAME, TRIGGER_NAME");
			ps.bindString(1, schemaName);
			rs = ps.executeQuery();
			while (rs.next()) {
				Trigger trigger = new Trigger(schema);
				trigger.setName(rs.getString(1));
				trigger.setTable(rs.getString(2));
				trigger.setSchemaName(rs.getString(3));
				trigger.setType(rs.getString(4));
				trigger.setEvent(rs.getString(5));
				// The description holds the trigger's header, from its name to the row clause.
				trigger.setComment("CREATE TRIGGER " + rs.getString(6) + rs.getString(7));
				schema.addTrigger(trigger);
			}
		} catch (SQLException e) {
			Logger.logError(e);
		} finally {
			close(rs);
		}
	}
}
