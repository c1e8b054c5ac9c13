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
 * Reads the user triggers of a PostgreSQL schema (8.0 and later) from pg_trigger; the trigger's
 * definition, as the server prints it, becomes its create statement.
 */
public class PostgresTriggerLoader extends TriggerLoaderBase {

	public PostgresTriggerLoader(Database2 schema, DatabaseSettings session, DatabaseConnection connections) {
		super(schema, session, connections);
	}

	@Override
	protected void load(String schemaName) {
		ResultSet rs = null;
		try {
			// Triggers that implement constraints are left out; without a schema, every schema but
			// the system ones is read.
			String sql = "SELECT t.tgname, c.relname, n.nspname, t.tgtype, pg_get_triggerdef(t.oid)"
					+ " FROM pg_trigger t JOIN pg_class c ON c.oid = t.tgrelid JOIN pg_namespace n ON n.oid = c.relnamespace"
					+ " WHERE t.tgconstraint = 0 AND "
					+ (schemaName == null ? "n.nspname NOT IN ('pg_catalog', 'information_schema')" : "n.nspname = ?")
					+ " ORDER BY c.relname, t.tgname";
			PreparedStatementWrapper ps = connections.prepareStatement(sql);
			if (schemaName != null) {
				ps.bindString(1, schemaName);
			}
			rs = ps.executeQuery();
			while (rs.next()) {
				Trigger trigger = new Trigger(schema);
				trigger.setName(rs.getString(1));
				trigger.setTable(rs.getString(2));
				trigger.setSchemaName(rs.getString(3));
				int type = rs.getInt(4);
				trigger.setType((type & 64) != 0 ? "INSTEAD OF" : (type & 2) != 0 ? "BEFORE" : "AFTER");
				trigger.setEvent(events(type));
				trigger.setComment(rs.getString(5));
				schema.addTrigger(trigger);
			}
		} catch (SQLException e) {
			Logger.logError(e);
		} finally {
			close(rs);
		}
	}

	/** The events of a tgtype value, such as "INSERT OR UPDATE". */
	static String events(int type) {
		StringBuffer sb = new StringBuffer();
		String[] names = { "INSERT", "DELETE", "UPDATE", "TRUNCATE" };
		for (int i = 0; i < names.length; i++) {
			if ((type & (4 << i)) != 0) {
				if (sb.length() > 0) sb.append(" OR ");
				sb.append(names[i]);
			}
		}
		return sb.toString();
	}
}
