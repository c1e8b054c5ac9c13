package v.cdp;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import app.session.ResourceChange;

/**
 * Reads USER_ID_FORMAT rows.
 */
public class UserIdFormatReader extends RowReader<ResourceChange> {

	public static ResourceChange[] readAll(ResultSet rs, boolean withDiffType) throws SQLException {
		List<ResourceChange> rows = new UserIdFormatReader().read(rs, withDiffType);
		return rows.toArray(new ResourceChange[rows.size()]);
	}

	@Override
	protected ResourceChange createRow(ResultSet rs) {
		return new ResourceChange();
	}
}
