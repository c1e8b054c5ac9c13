package app.session;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import app.diagram.DiagramElement;
import app.util.Logger;
import v.cdp.DiagramElementReader;

/**
 * The diagram element table (DIAGRAM_ELEMENT) of a project store, read as diagram elements.
 */
public class DiagramElementDao {

	private final Session session;

	public DiagramElementDao(Session session) {
		this.session = session;
	}

	/** The stored diagram elements of these ids, in the order of the ids; those missing are left out. */
	public DiagramElement[] query(String[] ids) {
		List<DiagramElement> found = new ArrayList<DiagramElement>();
		if (ids == null || ids.length == 0) {
			return new DiagramElement[0];
		}
		try {
			PreparedStatement stmt = session.getConnection().prepareStatement(
				"select * from " + Session.DIAGRAM_ELEMENT + " where ID = ?");
			try {
				for (String id : ids) {
					stmt.setString(1, id);
					ResultSet rs = stmt.executeQuery();
					try {
						for (DiagramElement element : DiagramElementReader.readAll(rs, false)) {
							found.add(element);
						}
					} finally {
						rs.close();
					}
				}
			} finally {
				stmt.close();
			}
		} catch (SQLException ex) {
			Logger.logException(ex);
			throw new IllegalStateException(ex);
		}
		return found.toArray(new DiagramElement[found.size()]);
	}

	/** The stored diagram element of this id, or null. */
	public DiagramElement find(String id) {
		DiagramElement[] found = query(new String[] {id});
		return found.length == 0 ? null : found[0];
	}

	/** The ids of the diagram elements that lie in this diagram. */
	public String[] getChildIds(String diagramId) {
		return session.getDiagramElements().getIdsByDiagram(diagramId);
	}
}
