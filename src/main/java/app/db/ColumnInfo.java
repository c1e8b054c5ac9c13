package app.db;

import app.session.SessionRow;

/**
 * A diagram row of a project store (DIAGRAM): its id, type, parent model, name and definition.
 */
public class ColumnInfo extends SessionRow {

	public void setId(String id) {
		set("ID", id);
	}

	public void setName(String name) {
		set("NAME", name);
	}

	public String getName() {
		Object name = getColumns().get("NAME");
		return name == null ? null : name.toString();
	}

	public void setType(String type) {
		set("DIAGRAM_TYPE", type);
	}

	public void setLabel(String label) {
		set("LABEL", label);
	}

	public String getDefinition() {
		return getString("DEFINITION");
	}

	public String getTypeName() {
		return getString("DIAGRAM_TYPE");
	}

	/** The kind of diagram (its DIAGRAM_TYPE column), under the names the teamwork comparison reads. */
	public String getType() {
		return getTypeName();
	}

	public String getDiagramType() {
		return getTypeName();
	}

	/** The diagram a property row's view state stands for: its id, and its diagram type as kind. */
	public String getSource() {
		return getId();
	}

	public String getKind() {
		return getTypeName();
	}

	/** The diagram's type and name, as the diagram's change item takes them. */
	public String getModelType() {
		return getTypeName();
	}

	public String getTitle() {
		return getName();
	}

	/** The diagram's label (LABEL) and its definition as the history compares it (data). */
	public String getLabel() {
		return getString("LABEL");
	}

	public String getData() {
		return getDefinition();
	}

	public String getXml() {
		return getDefinition();
	}

	/** The diagram's definition XML. */
	public String getContent() {
		return getDefinition();
	}

	/** The diagram's name, as the file lists show it. */
	public String getPath() {
		return getName();
	}

	/** The diagram's address in the project: its id. */
	public String getRootPath() {
		return getId();
	}

	/** The id of the model the diagram lies in (the DIAGRAM table's PARENT_MODEL_ID). */
	public String getParentId() {
		return getString("PARENT_MODEL_ID");
	}

	/** The diagram's definition, which a change item built from the row carries as its value. */
	public String getValue() {
		return getDefinition();
	}

	/** Whether the row holds a definition, which a copy of the diagram then must write. */
	public boolean isRequired() {
		return getDefinition() != null;
	}

	/** The model a copied diagram goes into where it names no other: its parent model's id. */
	public String getDefaultValue() {
		return getParentId();
	}
}
