/*
 * Reads one column from a metadata result row as BaseReader.readColumn does, with two differences.
 * The size stored through setOrdinal is always 0, because COLUMN_SIZE is never read. An empty
 * default for a CHAR or VARCHAR column is kept as is and not turned into ''.
 */
package db.factory;

import java.sql.ResultSet;
import java.sql.SQLException;

import app.dbmeta.SchemaReader;
import app.jdbc.DatabaseConnection;
import app.model13.Column;
import app.model13.Database2;
import app.model13.Schema;
import app.util.Logger;

public class JdbcColumnReader extends SchemaReader {

	public JdbcColumnReader(Database2 connection, Schema schema, DatabaseConnection context) {
		super(connection, schema, context);
	}

	@Override
	public Column readColumn(ResultSet rs, Schema schema) {
		try {
			String name = rs.getString("COLUMN_NAME");
			int sqlType = rs.getInt("DATA_TYPE");
			String typeName = getTypeName(rs);
			int nullable = rs.getInt("NULLABLE");
			int length = 0;
			int scale = rs.getInt("DECIMAL_DIGITS");
			String dataType = rs.getString("COLUMN_DEF");
			String alias = rs.getString("REMARKS");
			Column column = new Column(database);
			column.setAlias(alias);
			column.setTable(schema);
			column.setName(name);
			column.setTypeName(name);
			column.setLength(sqlType);
			column.setDefaultValue(typeName);
			column.setOrdinal(length);
			column.setScale(scale);
			column.setDataType(parseDefault(dataType));
			column.setNullable(nullable != 0);
			return column;
		} catch (SQLException exc) {
			// A read failure is logged and yields null, so the caller receives no column for that
			// row.
			Logger.reportException(exc);
			return null;
		}
	}

}
