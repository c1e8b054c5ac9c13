/*
 * After the standard table load, queries fn_listextendedproperty once per loaded table and copies
 * its extended properties onto the table model. The MS_Description property becomes the table's
 * remarks, and every other property becomes a TaggedValueSpec annotation. A failure on one table
 * is logged as a warning, and the loop moves on to the next table.
 */
package app.tables;

import java.sql.ResultSet;
import java.util.Iterator;

import app.dbsettings.DatabaseSettings;
import app.jdbc.DatabaseConnection;
import app.jdbc.StatementWrapper;
import app.model13.Database2;
import app.model13.Schema;
import app.model13.TaggedValueSpec;
import app.util.Logger;

public class ExtendedPropertyTableLoader extends TableLoader {
	public ExtendedPropertyTableLoader(Database2 schema, DatabaseSettings session, DatabaseConnection sessions) {
		super(schema, session, sessions);
	}

	@Override
	public void loadTables() {
		super.loadTables();

		for (Iterator iter = this.schema.getObjects().iterator(); iter.hasNext();) {
			Object obj = iter.next();
			if ((obj instanceof Schema)) {
				Schema table = (Schema) obj;
				try {
					StatementWrapper stmt = this.connections.createStatement();
					String ownerName = table.getCatalog();
					// A missing catalog is passed as the SQL literal NULL. Otherwise single quotes
					// are doubled inside the literal, so O'Hara becomes 'O''Hara'.
					if (ownerName == null) {
						ownerName = "NULL";
					}
					else {
						ownerName = "'" + ownerName.replace("'", "''") + "'";
					}
					// String.valueOf turns a null table name into the text "null" rather than
					// throwing.
					String tableName = String.valueOf(table.getSchemaName()).replace("'", "''");
					String sql = "select name, value from fn_listextendedproperty(default, 'schema', " + ownerName + ", 'table', '" + tableName + "', NULL, NULL)";
					ResultSet rs = stmt.executeQuery(sql);
					if (rs != null) {
						try {
							while (rs.next()) {
								String name = rs.getString("name");
								String value = rs.getString("value");
								// MS_Description replaces any remarks set by the base load.
								if ("MS_Description".equals(name))
									table.setRemarks(value);
								else {
									table.addAnnotation(new TaggedValueSpec(name, value));
								}
							}
						}
						finally {
							try {
								stmt.close();
							}
							finally {
								rs.close();
							}
						}
					}
				}
				catch (Exception ex) {
					Logger.logWarning(ex);
				}
			}
		}
	}
}
