package app.diagram;

import app.storage.ElementRecord;

/**
 * A model element row of a project store (MODEL_ELEMENT): its id, the id of its parent element,
 * and its other columns.
 */
public class DiagramElement2 extends ElementRecord {

	public String getParentId() {
		return getString("PARENT_ID");
	}
}
