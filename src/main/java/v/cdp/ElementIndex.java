package v.cdp;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import app.diagram.DiagramElement2;

/**
 * Reads MODEL_ELEMENT rows, with their diff type.
 */
public class ElementIndex extends RowReader<DiagramElement2> {

	public static DiagramElement2[] readAll(ResultSet rs) throws SQLException {
		List<DiagramElement2> rows = new ElementIndex().read(rs, true);
		return rows.toArray(new DiagramElement2[rows.size()]);
	}

	@Override
	protected DiagramElement2 createRow(ResultSet rs) {
		return new DiagramElement2();
	}
}
