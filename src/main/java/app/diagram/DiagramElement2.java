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

	/** The element written as XML (its DEFINITION column), as the change list shows a model. */
	public String getPath() {
		Object value = get("DEFINITION");
		if (value instanceof byte[]) {
			return new String((byte[]) value, java.nio.charset.StandardCharsets.UTF_8);
		}
		return value == null ? null : value.toString();
	}
}
