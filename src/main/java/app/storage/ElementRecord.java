package app.storage;

import app.session.SessionRow;

/**
 * A row of an element table of a project store: its id, name, type, definition, the id of its
 * parent element and the id of the model (diagram) it lies in.
 */
public class ElementRecord extends SessionRow {

	public String getName() {
		return getString("NAME");
	}

	public String getParentId() {
		return getString("PARENT_ID");
	}

	public String getTypeName() {
		return getString("MODEL_TYPE");
	}

	public String getType() {
		return getTypeName();
	}

	public String getDefinition() {
		return getString("DEFINITION");
	}

	public String getModelId() {
		return getString("DIAGRAM_ID");
	}

	/** The address of the model element a shape refers to (REF_MODEL_ELEMENT_ADDRESS). */
	public String getReference() {
		return getString("REF_MODEL_ELEMENT_ADDRESS");
	}

	/** The id of the diagram the element lies in. */
	public String getDocumentId() {
		return getModelId();
	}
}
