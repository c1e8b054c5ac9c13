package app.storage;

import app.diagram.DiagramElement2;

/**
 * A model element of a project store that a search by owner, type and name found.
 */
public class ElementMatch {

	private final DiagramElement2 record;

	public ElementMatch(DiagramElement2 record) {
		this.record = record;
	}

	public DiagramElement2 getRecord() {
		return record;
	}
}
