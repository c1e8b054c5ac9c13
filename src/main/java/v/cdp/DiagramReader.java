package v.cdp;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import app.db.ColumnInfo;

/**
 * Reads DIAGRAM rows, with their diff type.
 */
public class DiagramReader extends RowReader<ColumnInfo> {

	public static ColumnInfo[] readAll(ResultSet rs) throws SQLException {
		List<ColumnInfo> rows = new DiagramReader().read(rs, true);
		return rows.toArray(new ColumnInfo[rows.size()]);
	}

	@Override
	protected ColumnInfo createRow(ResultSet rs) {
		return new ColumnInfo();
	}
}
