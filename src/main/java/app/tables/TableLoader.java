/*
 * Loads tables from JDBC metadata into the database model. loadTables scans once without a schema
 * filter when there are no grants, and otherwise once per granted schema. loadTablesMatching adds
 * a Schema object for each table and records it by table name in a shared map, which is then
 * passed to loadForeignKeys. Errors are logged as warnings and end only that schema's scan.
 */
package app.tables;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.dbsettings.DatabaseSettings;
import app.jdbc.DatabaseConnection;
import app.model13.Database2;
import app.model13.Grant;
import app.model13.Schema;
import app.util.Logger;

public class TableLoader extends AbstractTableLoader {
	public TableLoader(Database2 schema, DatabaseSettings session, DatabaseConnection sessions) {
		super(schema, session, sessions);
	}

	@Override
	public void load() {
		loadTables();
	}

	public void loadTables() {
		Map map = new HashMap();
		List grants = this.schema.getGrants();
		// When grants exist but none is granted, no tables are read and loadForeignKeys gets an
		// empty map.
		if (grants.size() == 0) {
			loadTablesMatching(map, null);
		}
		else {
			for (Iterator iter = grants.iterator(); iter.hasNext();) {
				Grant grant = (Grant) iter.next();
				if (grant.isGranted())
					loadTablesMatching(map, grant.getName());
			}
		}
		loadForeignKeys(map, null);
	}

	public void loadTablesMatching(Map map, String name) {
		ResultSet rs = null;
		try {
			DatabaseMetaData dbmd = this.connections.getMetaData();
			rs = dbmd.getTables(null, name, null, new String[] { "TABLE" });

			while (rs.next()) {
				Schema table = new Schema(this.schema);
				String catalog = rs.getString("TABLE_SCHEM");
				String tableName = rs.getString("TABLE_NAME");
				String remarks = rs.getString("REMARKS");

				table.setOwner(toIdentifier(tableName));
				table.setCatalog(catalog);
				table.setSchemaName(tableName);
				table.setRemarks(remarks);

				this.schema.addObject(table);
				// The map is keyed by table name alone, so a table with the same name in a later
				// schema replaces the earlier map entry, while both stay in the model.
				map.put(tableName, table);
			}
		}
		catch (SQLException ex) {
			Logger.logWarning(ex);
		}
		finally {
			try {
				if (rs != null)
					rs.close();
			}
			catch (SQLException ex) {
				Logger.logWarning(ex);
			}
		}
	}

	/**
	 * Spaces become underscores, so "Order Items" becomes "Order_Items".
	 */
	private String toIdentifier(String name) {
		return name.replaceAll(" ", "_");
	}
}
