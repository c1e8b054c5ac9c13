package v.cdp;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import app.session.SessionRow;

/**
 * Reads every row of a result set of a project store table into a row of its kind. A row read
 * from a diff file keeps its DIFF_TYPE column only when asked to, so that it compares with the
 * project's own row.
 */
abstract class RowReader<T extends SessionRow> {

	static final String DIFF_TYPE = "DIFF_TYPE";

	protected abstract T createRow(ResultSet rs) throws SQLException;

	List<T> read(ResultSet rs, boolean withDiffType) throws SQLException {
		List<T> rows = new ArrayList<T>();
		while (rs.next()) {
			T row = createRow(rs);
			row.read(rs);
			if (!withDiffType) {
				row.getColumns().remove(DIFF_TYPE);
			}
			rows.add(row);
		}
		return rows;
	}
}
