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

	/** The shape type (SHAPE_TYPE). */
	@Override
	public String getType() {
		return getString("SHAPE_TYPE");
	}

	/** The id of the model element the shape shows (MODEL_ELEMENT_ID), or null. */
	@Override
	public String getModelId() {
		return getString("MODEL_ELEMENT_ID");
	}

	/** The id of the diagram the shape lies in. */
	@Override
	public String getDocumentId() {
		return getString("DIAGRAM_ID");
	}

	/** The address of the model element field the shape shows (COMPOSITE_MODEL_ELEMENT_ADDRESS), or null. */
	public String getFieldRef() {
		return getString("COMPOSITE_MODEL_ELEMENT_ADDRESS");
	}

	/** What a change list shows for the shape: its name, else its type. */
	public String getLabel() {
		String name = getName();
		return name != null ? name : getType();
	}
}
