/*
 * Refines column metadata read by SchemaReader. It rewrites empty parentheses in driver type names
 * and strips quoting from reported defaults. After the normal load, it re-reads the size of each
 * graphic or vargraphic column from SYSCAT.COLUMNS. load must run the inherited load first,
 * because the follow-up query is built from the columns that load leaves on the schema.
 */
package app.dbmeta;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Vector;

import app.jdbc.DatabaseConnection;
import app.jdbc.StatementWrapper;
import app.model13.Column;
import app.model13.Database2;
import app.model13.Schema;
import app.util.Logger;

/**
 * Reads DB2 column metadata, taking the lengths of GRAPHIC and VARGRAPHIC
 * columns from SYSCAT.COLUMNS.
 */
public class Db2ColumnReader extends SchemaReader {

	public Db2ColumnReader(Database2 connection, Schema schema, DatabaseConnection context) {
		super(connection, schema, context);
	}

	@Override
	protected String getTypeName(ResultSet rs) throws SQLException {
		String originalTypeName = super.getTypeName(rs);
		// Only the first " () " is rewritten, and the space before it is dropped: "CHAR () FOR BIT
		// DATA" becomes "CHAR($l) FOR BIT DATA". Type names without that exact pattern pass
		// through unchanged.
		if (originalTypeName.indexOf(" () ") >= 0) {
			originalTypeName = originalTypeName.replaceFirst(" \\(\\) ", "\\(\\$l\\) ");
		}
		return originalTypeName;
	}

	@Override
	public void load() {
		super.load();
		Vector columns = schema.getColumns();
		// Collects the matching column names as a comma-separated list of SQL string literals with
		// each quote doubled, e.g. 'A', 'O''B'.
		StringBuffer columnFilter = new StringBuffer();
		for (Iterator iterator = columns.iterator(); iterator.hasNext();) {
			Column column = (Column) iterator.next();
			// BaseReader.readColumn stores the result of getTypeName through setDefaultValue, so
			// this compares the type name without regard to case.
			String typeName = column.getDefaultValue().toLowerCase();
			if ("graphic".equals(typeName) || "vargraphic".equals(typeName)) {
				if (columnFilter.length() > 0) {
					columnFilter.append(", ");
				}
				columnFilter.append('\'');
				columnFilter.append(String.valueOf(column.getName()).replace("'", "''"));
				columnFilter.append('\'');
			}
		}
		// When no column has either type, no query is sent.
		if (columnFilter.length() > 0) {
			try {
				StatementWrapper statement = context.createStatement();
				ResultSet rs = null;
				try {
					rs = statement.executeQuery("select COLNAME, LENGTH from SYSCAT.COLUMNS where TABSCHEMA = '" +
							String.valueOf(schema.getCatalog()).replace("'", "''") + "' and TABNAME = '" +
							String.valueOf(schema.getSchemaName()).replace("'", "''") + "' and COLNAME in (" +
							columnFilter.toString() + ")");
					// Each returned row overwrites the size, stored with setOrdinal, of the first
					// column whose name matches exactly. Rows with no match are ignored.
					while (rs.next()) {
						String column = rs.getString("COLNAME");
						for (Iterator iterator = columns.iterator(); iterator.hasNext();) {
							Column column1 = (Column) iterator.next();
							if (column1.getName().equals(column)) {
								column1.setOrdinal(rs.getInt("LENGTH"));
								break;
							}
						}
					}
				} finally {
					if (rs != null) {
						rs.close();
					}
					statement.close();
				}
			} catch (Exception exc) {
				// Any failure here is only logged, so the columns keep the sizes set by the
				// inherited load.
				Logger.reportException(exc);
			}
		}
	}

	@Override
	public String parseDefault(String defaultValue) {
		String value = defaultValue;
		if (value != null && value.length() > 0) {
			// Removes one pair of enclosing single quotes and turns each doubled quote into one,
			// so 'it''s' becomes it's. Null, the empty string and a lone ' are returned as given.
			if (value.length() > 1 && value.startsWith("'") && value.endsWith("'")) {
				value = value.substring(1, value.length() - 1).replaceAll("''", "'");
			}
		}
		return value;
	}
}
