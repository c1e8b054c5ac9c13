/*
 * Reads all non-system triggers (RDB$SYSTEM_FLAG = 0) from RDB$TRIGGERS and adds each to the
 * model, with a rebuilt CREATE TRIGGER statement as its comment. load() does not use its schema
 * argument, which shadows the field; that is why the code writes this.schema.
 */
package db.triggers;

import java.sql.ResultSet;
import java.sql.SQLException;

import app.dbsettings.DatabaseSettings;
import app.jdbc.DatabaseConnection;
import app.model13.Database2;
import app.model13.Trigger;
import app.util.Logger;

public class FirebirdTriggerLoader extends TriggerLoaderBase {
    public static final String NAME_COLUMN = "RDB$TRIGGER_NAME";
    public static final String RELATION_COLUMN = "RDB$RELATION_NAME";
    public static final String SOURCE_COLUMN = "RDB$TRIGGER_SOURCE";
    public static final String SEQUENCE_COLUMN = "RDB$TRIGGER_SEQUENCE";
    public static final String TYPE_COLUMN = "RDB$TRIGGER_TYPE";
    public static final String INACTIVE_COLUMN = "RDB$TRIGGER_INACTIVE";
    
    /**
     * Indexed by trigger type minus one, so type 1 is "BEFORE INSERT" and type 6 is "AFTER
     * DELETE".
     */
    private static final String[] TRIGGER_TYPES =
    {"BEFORE INSERT", "AFTER INSERT", "BEFORE UPDATE", "AFTER UPDATE",
     "BEFORE DELETE", "AFTER DELETE"};
	public FirebirdTriggerLoader(Database2 schema, DatabaseSettings session, DatabaseConnection connections) {
		super(schema, session, connections);
	}

	@Override
	protected void load(String schema) {
		try {
            ResultSet query = connections.createStatement().executeQuery("SELECT " + NAME_COLUMN + ", " 
                    + RELATION_COLUMN + ", " + SOURCE_COLUMN + ", " + TYPE_COLUMN + ", " + SEQUENCE_COLUMN + ", " + INACTIVE_COLUMN
                    + " FROM RDB$TRIGGERS where RDB$SYSTEM_FLAG = 0");
			try {
				while (query.next()) {
					this.schema.addTrigger(readTrigger(this.schema,query));
				}
			} finally {
				close(query);
			}
		} catch (SQLException e) {
			Logger.logError(e);
		}
	}

    public static Trigger readTrigger(Database2 schema, ResultSet rs) throws SQLException {
		Trigger trigger = new Trigger(schema);
		int type = rs.getInt(TYPE_COLUMN);
		int sequence = rs.getInt(SEQUENCE_COLUMN);
		int inactive = rs.getInt(INACTIVE_COLUMN);
		// Name and relation are trimmed of surrounding spaces before they are used in the
		// statement text below.
		trigger.setName(rs.getString(NAME_COLUMN).trim());
		// A database-level trigger has no relation.
		String table = rs.getString(RELATION_COLUMN);
		trigger.setTable(table == null ? null : table.trim());
		String sql = "CREATE TRIGGER " + trigger.getName()
            + " FOR " + trigger.getTable()
            + " " + (inactive == 0 ? "ACTIVE" : "INACTIVE")
            + " " + (type >= 1 && type <= TRIGGER_TYPES.length ? TRIGGER_TYPES[type - 1] : "/* type " + type + " */") + " POSITION "
            + sequence + " ";
		sql += rs.getString(SOURCE_COLUMN);
		trigger.setComment(sql);
        return trigger;
	}
}
