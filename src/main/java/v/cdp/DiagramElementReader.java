package v.cdp;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import app.diagram.DiagramElement;
import app.diagram.MemoryDiagramElement;
import app.session.SessionRow;

/**
 * Reads DIAGRAM_ELEMENT rows as diagram elements of no diagram of their own: each answers its
 * columns (id, shape type, diagram, model element, parent, addresses and definition).
 */
public class DiagramElementReader {

	public static DiagramElement[] readAll(ResultSet rs, boolean withDiffType) throws SQLException {
		List<DiagramElement> rows = new ArrayList<DiagramElement>();
		while (rs.next()) {
			SessionRow row = new SessionRow();
			row.read(rs);
			if (!withDiffType) {
				row.getColumns().remove(RowReader.DIFF_TYPE);
			}
			rows.add(new DiagramElementRow(row));
		}
		return rows.toArray(new DiagramElement[rows.size()]);
	}

	/** A stored diagram element, its values read from its row. */
	static class DiagramElementRow extends MemoryDiagramElement {
		private final SessionRow row;

		DiagramElementRow(SessionRow row) {
			super(row.getString("SHAPE_TYPE"), row.getId(), null);
			this.row = row;
		}

		@Override
		public String getDiagramId() {
			return row.getString("DIAGRAM_ID");
		}

		@Override
		public String getModelElementId() {
			return row.getString("MODEL_ELEMENT_ID");
		}

		@Override
		public String getParentId() {
			return row.getString("PARENT_ID");
		}

		@Override
		public String getCompositeAddress() {
			return row.getString("COMPOSITE_MODEL_ELEMENT_ADDRESS");
		}

		@Override
		public String getRefAddress() {
			return row.getString("REF_MODEL_ELEMENT_ADDRESS");
		}

		@Override
		public String getDefinition() {
			Object value = row.get("DEFINITION");
			if (value instanceof byte[]) {
				return new String((byte[]) value, java.nio.charset.StandardCharsets.UTF_8);
			}
			return value == null ? null : value.toString();
		}
	}
}
