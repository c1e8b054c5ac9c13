package app.dbmeta;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Iterator;
import java.util.Vector;

import app.jdbc.DatabaseConnection;
import app.model13.Column;
import app.model13.Database2;
import app.model13.Schema;
import app.util.Logger;

/**
 * Shared base for the column readers built by ColumnReaderFactory. Subclasses supply default
 * parsing, extra loading and the load itself.
 */
public abstract class BaseReader {

	protected final Database2 database;
	/** The table read; the readers name it object and schema. */
	protected final Schema object;
	protected final Schema schema;
	/** The open connection; the readers name it connection and context. */
	protected final DatabaseConnection connection;
	protected final DatabaseConnection context;

	public BaseReader(Database2 database, Schema object, DatabaseConnection connection) {
		this.database = database;
		this.object = object;
		this.schema = object;
		this.connection = connection;
		this.context = connection;
	}

	/**
	 * Returns <code>true</code> if the specified sql type is numeric
	 * @param sqlType sql type
	 * @return <code>true</code> if the specified sql type is numeric
	 */
	protected boolean isNumericType(int sqlType) {
		// Only integer and fixed-point types count as numeric. FLOAT, REAL and DOUBLE return
		// false.
		return sqlType == Types.BIGINT || sqlType == Types.INTEGER
				|| sqlType == Types.SMALLINT || sqlType == Types.DECIMAL
				|| sqlType == Types.NUMERIC || sqlType == Types.TINYINT;
	}

	/** A key column of a numeric type may take the native generator. */
	protected boolean supportsNativeGenerator(int sqlType) {
		return isNumericType(sqlType);
	}

	protected Column findColumn(Vector columns, String name) {
		return findColumnMatching(columns, name, false);
	}

	protected Column findColumn(Vector columns, String name, boolean useLowerCase) {
		return findColumnMatching(columns, name, useLowerCase);
	}

	/**
	 * Returns the first match, or null if none matches. With useLowerCase, both sides are lowered
	 * in the default locale. Otherwise the match is case-sensitive.
	 */
	protected Column findColumnMatching(Vector columns, String name, boolean useLowerCase) {
		if (useLowerCase) {
			name = name.toLowerCase();
		}
		for (Iterator iterator = columns.iterator(); iterator.hasNext();) {
			Column column = (Column) iterator.next();
			String colName = column.getName();
			if (useLowerCase) {
				colName = colName.toLowerCase();
			}
			if (colName.equals(name)) {
				return column;
			}
		}
		return null;
	}

	/**
	 * Field mapping, which other readers read back: typeName gets the column name, length gets the
	 * java.sql.Types code, defaultValue gets TYPE_NAME, ordinal gets COLUMN_SIZE and dataType gets
	 * the parsed COLUMN_DEF. On SQLException it reports the error and returns null.
	 */
	public Column readColumn(ResultSet rs, Schema schema) {
		try {
			String name = rs.getString("COLUMN_NAME");
			int sqlType = rs.getInt("DATA_TYPE");
			String typeName = getTypeName(rs);
			int nullable = rs.getInt("NULLABLE");
			int length = rs.getInt("COLUMN_SIZE");
			int scale = rs.getInt("DECIMAL_DIGITS");
			String dataType = rs.getString("COLUMN_DEF");
			String alias = rs.getString("REMARKS");
			// updating column description here
			Column column = new Column(database);
			column.setAlias(alias);
			column.setTable(schema);
			column.setName(name);
			column.setTypeName(name);
			column.setLength(sqlType);
			column.setDefaultValue(typeName);
			column.setOrdinal(length);
			column.setScale(scale);
			dataType = parseDefault(dataType);
			// An empty parsed default on a text column becomes the literal '' so that it is kept
			// as a quoted empty string. A null default stays null.
			if ("".equals(dataType) && (sqlType == Types.CHAR || sqlType == Types.VARCHAR)) {
				dataType = "''"; 
			}
			column.setDataType(dataType);
			// JDBC reports NULLABLE as 0 for no nulls, 1 for nullable and 2 for unknown, so
			// unknown counts as nullable. getInt also returns 0 for SQL NULL.
			column.setNullable(nullable != 0);
			return column;
		} catch (SQLException exc) {
			Logger.reportException(exc);
			return null;
		}
	}

	public Column createColumn(ResultSet rs, Schema schema) {
		return readColumn(rs, schema);
	}

	protected String getTypeName(ResultSet rs) throws SQLException {
		return rs.getString("TYPE_NAME");
	}

	/**
	 * Parses a column default value as reported by the driver; the readers write it as
	 * stripQuotes or unquoteString. As reported, unless a reader takes its quotes off.
	 * @param defaultValue column default value
	 * @return parsed default value
	 */
	public String parseDefault(String defaultValue) {
		return stripQuotes(defaultValue);
	}

	public String stripQuotes(String defaultValue) {
		return unquoteString(defaultValue);
	}

	public String unquoteString(String defaultValue) {
		return defaultValue;
	}

	/**
	 * Loads additional details for the specified column; the readers call it as onColumnRead.
	 * @param column column
	 */
	public void loadExtras(Column column) {
	}

	public void onColumnRead(Column column) {
		loadExtras(column);
	}

	/**
	 * Loads the schema's metadata; the readers write it as read().
	 */
	public abstract void read();

	public void load() {
		read();
	}
}
