package app.session;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One row of a table of a project store or of a diff file: its columns by name (upper case), as
 * read from the file, in the table's column order.
 */
public class SessionRow {

	private final Map<String, Object> columns = new LinkedHashMap<String, Object>();

	/** Reads the current row of the result set. */
	public void read(ResultSet rs) throws SQLException {
		ResultSetMetaData meta = rs.getMetaData();
		for (int i = 1; i <= meta.getColumnCount(); i++) {
			columns.put(meta.getColumnName(i).toUpperCase(), rs.getObject(i));
		}
	}

	public Map<String, Object> getColumns() {
		return columns;
	}

	public Object get(String column) {
		return columns.get(column);
	}

	public String getString(String column) {
		Object value = columns.get(column);
		return value == null ? null : value.toString();
	}

	public void set(String column, Object value) {
		columns.put(column, value);
	}

	public String getId() {
		return getString("ID");
	}

	/** The MD5 of the row's definition (its DEFINITION column): two rows of the same content match. */
	public String getHash() {
		Object value = get("DEFINITION");
		byte[] bytes = value instanceof byte[] ? (byte[]) value
			: String.valueOf(value).getBytes(java.nio.charset.StandardCharsets.UTF_8);
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : java.security.MessageDigest.getInstance("MD5").digest(bytes)) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (java.security.NoSuchAlgorithmException ex) {
			throw new IllegalStateException(ex);
		}
	}

	/** The change that a diff file records for the row: 'c' created, 'u' updated, 'd' deleted. */
	public char getDiffType() {
		String type = getString("DIFF_TYPE");
		return type == null || type.isEmpty() ? 0 : type.charAt(0);
	}
}
