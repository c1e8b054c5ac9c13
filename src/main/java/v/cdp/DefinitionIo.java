package v.cdp;

import java.nio.charset.StandardCharsets;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Reads and writes the DEFINITION columns of a project store: the definition text, kept as its
 * UTF-8 bytes (a column written as text reads back as it is).
 */
public class DefinitionIo {

	public static String read(ResultSet rs, String column) throws SQLException {
		Object value = rs.getObject(column);
		if (value instanceof byte[]) {
			return new String((byte[]) value, StandardCharsets.UTF_8);
		}
		return value == null ? null : value.toString();
	}

	public static void write(PreparedStatement stmt, int index, String definition) throws SQLException {
		if (definition == null) {
			stmt.setNull(index, Types.BLOB);
		} else {
			stmt.setBytes(index, definition.getBytes(StandardCharsets.UTF_8));
		}
	}
}
