package app.diagram;

import app.session.SessionRow;

/**
 * A model element row of a project store (MODEL_ELEMENT): its id, the id of its parent element,
 * and its other columns.
 */
public class DiagramElement2 extends SessionRow {

	public String getParentId() {
		return getString("PARENT_ID");
	}
}
