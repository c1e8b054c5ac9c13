package app.store;

import app.storage.ElementRecord;

/**
 * A row of the diagram element table of a project store (a shape of a diagram): what an element
 * row holds, its definition read as its data.
 */
public class ShapeRecord extends ElementRecord {

	/** The shape's definition. */
	public String getData() {
		return getDefinition();
	}
}
