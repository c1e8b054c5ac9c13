/*
 * Loads the triggers of one SQL Server schema into the model. load() turns the schema name into
 * its numeric id with findSchemaId(). loadTriggers() then lists that schema's trigger objects, and
 * for each one loadSource() fetches its definition, parent table and MS_Description property.
 * Every step uses the sys.* catalog views when the server's major version is 9 or later, and the
 * older system tables otherwise.
 */
package db.triggers;

import java.sql.ResultSet;
import java.sql.SQLException;

import app.dbsettings.DatabaseSettings;
import app.jdbc.DatabaseConnection;
import app.jdbc.PreparedStatementWrapper;
import app.jdbc.StatementWrapper;
import app.model13.Database2;
import app.model13.Trigger;
import app.schemas.SqlServerSchemaLoader;
import app.util.Logger;

public class SqlServerTriggerLoader extends TriggerLoaderBase {

	public SqlServerTriggerLoader(Database2 schema, DatabaseSettings session, DatabaseConnection connections) {
		super(schema, session, connections);
	}

	@Override
	protected void load(String schema) {
		// An id of -1 means the schema was not found or the lookup failed, and then nothing is
		// loaded.
		int uid = findSchemaId(schema);
		if (uid != -1) loadTriggers(schema, uid);
	}

	protected void loadTriggers(String uname, int uid) {
		ResultSet rs = null;
		PreparedStatementWrapper ps = null;
		try {
			if (SqlServerSchemaLoader.getMajorVersion(connections.getMetaData()) >= 9) {
				ps = connections.prepareStatement(
				    "SELECT name, object_id FROM sys.all_objects WHERE schema_id = ? AND type = ?");
				ps.bindInt(1, uid);
				ps.bindString(2, "TR");
				rs = ps.executeQuery();
				while (rs.next()) {
					Trigger trigger = new Trigger(schema);
					trigger.setName(rs.getString("name"));
					// The schema name is put into remarks before loadSource() runs, because
					// loadSource() reads it back as the owner for the extended-property lookup.
					trigger.setRemarks(uname);
	        		loadSource(trigger, rs.getInt("object_id"));
					schema.addTrigger(trigger);
				}
			} else {
				ps = connections.prepareStatement("SELECT name, Id FROM sysobjects WHERE uid = ? AND type = ?");
				ps.bindInt(1, uid);
				ps.bindString(2, "TR");
				rs = ps.executeQuery();
				while (rs.next()) {
					Trigger trigger = new Trigger(schema);
					trigger.setName(rs.getString("name"));
					trigger.setRemarks(uname);
	        		loadSource(trigger, rs.getInt("Id"));
					schema.addTrigger(trigger);
				}
			}
		} catch (Throwable t) {
			Logger.logDebug(t);
		} finally {
			if (rs != null)
				try {
					rs.close();
				} catch (SQLException e) {
					Logger.logDebug(e);
				}
			if (ps != null)
				try {
					ps.close();
				} catch (Exception e) {
					Logger.logDebug(e);
				}
		}
	}

	/**
	 * The parameter named schema is the Trigger being filled. On version 9 or later the definition
	 * becomes its comment, and when a parent table is found the trigger's MS_Description value is
	 * stored through setTiming. On older servers only the first syscomments row is read. Errors
	 * are logged at debug level, and the trigger is still added with whatever was set.
	 */
	protected void loadSource(Trigger schema,
	        int tid) {
		ResultSet rs = null;
		PreparedStatementWrapper ps = null;
		try {
			if (SqlServerSchemaLoader.getMajorVersion(connections.getMetaData()) >= 9) {
				ps = connections.prepareStatement(
				    "SELECT definition FROM sys.sql_modules WHERE object_id = ?");
				ps.bindInt(1, tid);
				rs = ps.executeQuery();
				if (rs.next()) {
					schema.setComment(rs.getString("definition"));
				}
                
                // find the table the trigger belongs to
                String table = null;
                // Joins the trigger object (o2) to its parent object (o1) through parent_object_id
                // to get the table name.
                PreparedStatementWrapper psT =
                    connections.prepareStatement(
                        "select o1.name from sys.all_objects o1 inner join sys.all_objects o2 on o1.object_id = o2.parent_object_id " +
                        "where o2.object_id = ?;");
                psT.bindInt(1, tid);
                ResultSet rsT = psT.executeQuery();
                try {
                    if (rsT.next())
                        table = rsT.getString("name");
                } finally {
                    rsT.close();
                    psT.close();
                }
                if (table != null) {
                    String owner = schema.getRemarks();
                    // A null owner is written as the literal NULL instead of a placeholder, which
                    // shifts the bind indexes. With an owner, the owner, table and trigger name go
                    // to 1, 2 and 3; without one, the table and trigger name go to 1 and 2.
                    PreparedStatementWrapper st = connections.prepareStatement("select value from fn_listextendedproperty(default, 'schema', " + (owner == null ? "NULL" : "?")
                        + ", 'table', ?, 'trigger', ?) where name = 'MS_Description'");
                    try {
                        int index = 1;
                        if (owner != null)
                            st.bindString(index++, owner);
                        st.bindString(index++, table);
                        st.bindString(index, schema.getName());
                        rsT = st.executeQuery();
                        try {
                            if (rsT.next())
                                schema.setTiming(rsT.getString("value"));
                        } finally {
                            rsT.close();
                        }
                    } finally {
                        st.close();
                    }
                }
			} else {
				ps = connections.prepareStatement("SELECT text FROM syscomments WHERE id = ?");
				ps.bindInt(1, tid);
				rs = ps.executeQuery();
				if (rs.next()) {
					schema.setComment(rs.getString("text"));
				}
			}
		} catch (Throwable t) {
			Logger.logDebug(t);
		} finally {
			if (rs != null)
				try {
					rs.close();
				} catch (SQLException e) {
					Logger.logDebug(e);
				}
			if (ps != null)
				try {
					ps.close();
				} catch (Exception e) {
					Logger.logDebug(e);
				}
		}
	}

	/**
	 * Returns schema_id from sys.schemas on version 9 or later, otherwise uid from sysusers,
	 * matched by exact name. It returns -1 when no row matches or any error occurs.
	 */
	protected int findSchemaId(String schema) {
		ResultSet rs = null;
		PreparedStatementWrapper ps = null;
		int uid = -1;
		try {
			if (SqlServerSchemaLoader.getMajorVersion(connections.getMetaData()) >= 9) {
				ps = connections.prepareStatement("SELECT schema_id FROM sys.schemas WHERE name = ?");
				ps.bindString(1, schema);
				rs = ps.executeQuery();
				if (rs.next()) {
					uid = rs.getInt("schema_id");
				}
			} else {
				ps = connections.prepareStatement("SELECT uid FROM sysusers WHERE name = ?");
				ps.bindString(1, schema);
				rs = ps.executeQuery();
				if (rs.next()) {
					uid = rs.getInt("uid");
				}
			}
		} catch (Throwable t) {
			Logger.logDebug(t);
		} finally {
			if (rs != null)
				try {
					rs.close();
				} catch (SQLException e) {
					Logger.logDebug(e);
				}
			if (ps != null)
				try {
					ps.close();
				} catch (Exception e) {
					Logger.logDebug(e);
				}
		}
		return uid;
	}
}
