/*
 * Adds per-column details from the server's SHOW FULL COLUMNS output to the inherited table read.
 * It also records the table's AUTO_INCREMENT value from information_schema.tables as the schema
 * prefix. readTable first lets the superclass build the column list, then matches output rows to
 * that list by exact field name. loadExtras runs its own prepared query and swallows every
 * failure.
 */
package db.factory;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import app.dbmeta.SchemaReader;
import app.jdbc.DatabaseConnection;
import app.jdbc.PreparedStatementWrapper;
import app.jdbc.StatementWrapper;
import app.model13.Column;
import app.model13.Database2;
import app.model13.Schema;
import app.util.Logger;

public class MySqlColumnReader extends SchemaReader {

	public MySqlColumnReader(Database2 connection, Schema schema, DatabaseConnection context) {
		super(connection, schema, context);
	}

	/**
	 * Reads column comments and type details with SHOW FULL COLUMNS.
	 */
	@Override
	protected void readTable(String schemaName) {
		super.readTable(schemaName);
		Vector columns = schema.getColumns();
		// The map is keyed by exact column name. A column is removed once its row is applied, so a
		// field repeated in the output is applied only once.
		Map columnsMap = new HashMap();
		for (Iterator iterator = columns.iterator(); iterator.hasNext();) {
			Column column = (Column) iterator.next();
			columnsMap.put(column.getName(), column);
		}
		// if schema is empty there is no need to read comments
		if (!columnsMap.isEmpty()) {
			StatementWrapper statement = null;
			ResultSet resultSet = null;
			try {
				statement = context.createStatement();
				DatabaseMetaData meta = context.getMetaData();
				// Targets the schema name, wrapped on both sides in the driver's identifier quote
				// string.
				resultSet = statement.executeQuery("SHOW FULL COLUMNS FROM " +
						meta.getIdentifierQuoteString() +
						schema.getSchemaName() +
						meta.getIdentifierQuoteString());
				while (resultSet.next()) {
					Column column = (Column)columnsMap.remove(resultSet.getString("Field"));
					if (column != null) {
						// setting field comment
						column.setAlias(resultSet.getString("Comment"));
						String type = resultSet.getString("Type");
						if (type != null && type.trim().length() > 0) {
							// startIndex must be above 0 and a ')' must follow it. A type with no
							// parenthesised part, such as text, has only its full type string
							// stored.
							int startIndex = type.indexOf('(');
							int endIndex = -1;
							if (startIndex > 0) {
								endIndex = type.indexOf(')', startIndex + 1);
							}
							// For enum and set, the full type string replaces the stored type
							// name. The size becomes the longest value's length minus its two
							// quotes, so enum('a','bcd') gives 3.
							if (column.getDefaultValue().equalsIgnoreCase("enum") || column.getDefaultValue().equalsIgnoreCase("set")) {
								column.setDefaultValue(type);
								if (startIndex > 0 && endIndex > 0) {
									int maxNameLength = 0;
									String val = type.substring(startIndex + 1, endIndex);
									StringTokenizer st = new StringTokenizer(val, ",");
									while (st.hasMoreTokens()) {
										maxNameLength = Math.max(maxNameLength, st.nextToken().length() - 2);
									}
									column.setOrdinal(maxNameLength);
								}
							} else {
								// Otherwise the parenthesised part gives the size and, after a
								// comma, the scale. decimal(10,2) gives 10 and 2, varchar(255)
								// gives 255, and int(11) unsigned still reads 11. The full type
								// string is stored afterwards.
								if (startIndex > 0 && endIndex > 0) {
									String val = type.substring(startIndex + 1, endIndex);
									int sepIndex = val.indexOf(',');
									if (sepIndex > 0) {
										column.setOrdinal(Integer.parseInt(val.substring(0, sepIndex).trim()));
										column.setScale(Integer.parseInt(val.substring(sepIndex + 1).trim()));
									} else {
										column.setOrdinal(Integer.parseInt(val));
									}
								}
								column.setDefaultValue(type);
							}
						}
					}
				}
			} catch (SQLException exc) {
				// Query failures are only logged, and the columns keep what the inherited read
				// set.
				Logger.logException(exc);
			} finally {
				// Each close is tried on its own, so a failure closing the result set does not
				// skip closing the statement.
				if (resultSet != null) {
					try {
						resultSet.close();
					} catch (SQLException exc) {
						Logger.logException(exc);
					}
				}
				if (statement != null) {
					try {
						statement.close();
					} catch (SQLException exc) {
						Logger.logException(exc);
					}
				}
			}
			
		}
	}

	@Override
	public void loadExtras(Column column) {
		try {
			database.getObjects();
			// reads the table's AUTO_INCREMENT value from information_schema
			PreparedStatementWrapper ps = context.prepareStatement("select `AUTO_INCREMENT` from information_schema.tables " +
					"where table_schema = ? and table_name = ?");
			try {
			String schemaName = null;
			String url = context.getMetaData().getURL();
			// table_schema is bound to the connection URL's text after its last '/', so a URL
			// ending in /shop binds shop. If the URL has no '/', or its only '/' is the first
			// character, null is bound.
			int i = url.lastIndexOf("/");
			if (i > 0) {
				schemaName = url.substring(i + 1);
			}
			ps.bindString(1, schemaName);
			ps.bindString(2, schema.getSchemaName());
			ResultSet rs = ps.executeQuery();
			try {
				if (rs.next()) {
					int i1 = rs.getInt(1);
					// A value of 1 sets no prefix, while any other value, e.g. 42, sets the prefix
					// AUTO_INCREMENT=42. When no row comes back, nothing is set.
					if (i1 != 1) {
						schema.setPrefix("AUTO_INCREMENT=" + i1);
					}
				}
			} finally {
				rs.close();
			}
			} finally {
				ps.close();
			}
		} catch (Throwable exp) {
			// ignore all exceptions
		}
	}
}
