/*
 * After the standard table load, runs SHOW TABLE STATUS once and copies each row's Comment into
 * the remarks of the loaded table with that name. Tables are matched by name through a map, and
 * the query is skipped when no tables were loaded. Errors are logged as warnings.
 */
package app.tables;

import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.dbsettings.DatabaseSettings;
import app.jdbc.DatabaseConnection;
import app.jdbc.StatementWrapper;
import app.model13.Database2;
import app.model13.Schema;
import app.util.Logger;

public class TableStatusLoader extends TableLoader {
	public TableStatusLoader(Database2 schema, DatabaseSettings session, DatabaseConnection sessions) {
		super(schema, session, sessions);
	}

	@Override
	public void loadTables() {
		super.loadTables();

		Map map = new HashMap();
		for (Iterator iter = this.schema.getObjects().iterator(); iter.hasNext();) {
			Object obj = iter.next();
			if ((obj instanceof Schema)) {
				Schema table = (Schema) obj;
				map.put(table.getSchemaName(), table);
			}
		}

		if (!map.isEmpty())
			try {
				StatementWrapper stmt = this.connections.createStatement();
				try {
					ResultSet rs = stmt.executeQuery("SHOW TABLE STATUS");
					if (rs != null) {
						try {
							while (rs.next()) {
								// Removing each match means a table is updated at most once. When
								// a name repeats across schemas, only the table last put in the
								// map is updated.
								Schema table = (Schema) map.remove(rs.getString("Name"));
								if (table != null)
									table.setRemarks(rs.getString("Comment"));
							}
						}
						finally {
							rs.close();
						}
					}
				}
				finally {
					stmt.close();
				}
			}
			catch (Exception ex) {
				Logger.logWarning(ex);
			}
	}
}
