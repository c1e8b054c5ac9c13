package app.storage;

import app.diagram.DiagramElement2;
import app.session.Session;
import app.session.SessionTable;

/**
 * The model element table of a project store (MODEL_ELEMENT), searched by path and by owner, type
 * and name.
 */
public class ElementIndex extends SessionTable<DiagramElement2> {

	public ElementIndex(Session session) {
		super(session, Session.MODEL_ELEMENT, DiagramElement2.class);
	}

	/** The elements of this type and name under this owner; none where there is no such element. */
	public ElementMatch[] findMatches(String ownerId, String type, String name) {
		DiagramElement2[] rows = findElements(ownerId, type, name);
		ElementMatch[] matches = new ElementMatch[rows == null ? 0 : rows.length];
		for (int i = 0; i < matches.length; i++) {
			matches[i] = new ElementMatch(rows[i]);
		}
		return matches;
	}
}
