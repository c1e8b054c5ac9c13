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
 * Reads the triggers of a Sybase database: each table names its insert, update and delete triggers
 * in sysobjects, and the trigger's source is kept in pieces in syscomments.
 */
public class SybaseTriggerLoader extends TriggerLoaderBase {

	public SybaseTriggerLoader(Database2 schema, DatabaseSettings session, DatabaseConnection connections) {
		super(schema, session, connections);
	}

	@Override
	protected void load(String schemaName) {
		ResultSet rs = null;
		try {
			PreparedStatementWrapper ps = connections.prepareStatement("SELECT o.name, p.name, o.id FROM sysobjects o, sysobjects p"
					+ " WHERE o.type = 'TR' AND (p.instrig = o.id OR p.updtrig = o.id OR p.deltrig = o.id)"
					+ (schemaName == null ? "" : " AND user_name(o.uid) = ?") + " ORDER BY p.name, o.name");
			if (schemaName != null) {
				ps.bindString(1, schemaName);
			}
			rs = ps.executeQuery();
			while (rs.next()) {
				Trigger trigger = new Trigger(schema);
				trigger.setName(rs.getString(1));
				trigger.setTable(rs.getString(2));
				trigger.setSchemaName(schemaName);
				trigger.setComment(readSource(rs.getInt(3)));
				schema.addTrigger(trigger);
			}
		} catch (SQLException e) {
			Logger.logError(e);
		} finally {
			close(rs);
		}
	}

	private String readSource(int id) throws SQLException {
		StringBuffer sb = new StringBuffer();
		PreparedStatementWrapper ps = connections.prepareStatement("SELECT text FROM syscomments WHERE id = ? ORDER BY colid");
		ps.bindInt(1, id);
		ResultSet rs = ps.executeQuery();
		try {
			while (rs.next()) {
				sb.append(rs.getString(1));
			}
		} finally {
			close(rs);
		}
		return sb.toString();
	}
}
