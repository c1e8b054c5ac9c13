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

	public String getOwnerId() {
		return getParentId();
	}

	/** The element's class in the model: its model type. */
	public String getClassName() {
		return getTypeName();
	}

	/** The element's definition XML, which the change code searches and compares. */
	public String getContent() {
		return getPath();
	}

	/** The element whose content holds what was looked for: this one, by its id. */
	public String getResource() {
		return getId();
	}

	/** The element's model type (its MODEL_TYPE column), under the names the history and diff code read. */
	public String getType() {
		return getTypeName();
	}

	public String getModelType() {
		return getTypeName();
	}

	public String getKind() {
		return getTypeName();
	}

	/** The element's name (its NAME column), as the change views label it. */
	public String getDisplayName() {
		return getName();
	}

	/** The model element's name. */
	public String getModelName() {
		return getName();
	}

	public String getLabel() {
		return getName();
	}

	/** What the history shows under the element's label: its model type. */
	public String getNotes() {
		return getType();
	}

	/** The element's definition XML (getPath), as the history and diff code parse it. */
	public String getData() {
		return getPath();
	}

	public String getXml() {
		return getPath();
	}

	public String getDefinitionXml() {
		return getPath();
	}

	/** The id of the model element the row stores. */
	public String getElementId() {
		return getId();
	}

	/** The element written as XML (its DEFINITION column), as the change list shows a model. */
	public String getPath() {
		Object value = get("DEFINITION");
		if (value instanceof byte[]) {
			return new String((byte[]) value, java.nio.charset.StandardCharsets.UTF_8);
		}
		return value == null ? null : value.toString();
	}

	public String getUserId() {
		return getString("USER_ID");
	}

	public String getMirrorSource() {
		return getString("MIRROR_SOURCE");
	}

	public String getAuthor() {
		return getString("AUTHOR");
	}

	/** When the element was made; the column holds whole seconds. */
	public java.util.Date getCreateAt() {
		return toDate(get("CREATE_AT"));
	}

	public java.util.Date getLastModAt() {
		return toDate(get("LAST_MOD_AT"));
	}

	private static java.util.Date toDate(Object seconds) {
		return seconds instanceof Number ? new java.util.Date(((Number) seconds).longValue() * 1000) : null;
	}
}
