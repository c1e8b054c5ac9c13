package app2.store;

import app.session.SessionRow;

/**
 * The project information row of a project store or of a diff file (PROJECT_INFO): the project's
 * id and name, the store's and the project's version and the project's model definition.
 */
public class PatchHeader extends SessionRow {

	/** The project's model definition, as XML; null when the row holds none. */
	public String getDefinition() {
		Object value = get("DEFINITION");
		if (value instanceof byte[]) {
			return new String((byte[]) value, java.nio.charset.StandardCharsets.UTF_8);
		}
		return value == null ? null : value.toString();
	}

	/** The definition of the project's diagrams, as XML (DIAGRAMS_DEFINITION); empty when none. */
	public String getText() {
		Object value = get("DIAGRAMS_DEFINITION");
		if (value instanceof byte[]) {
			return new String((byte[]) value, java.nio.charset.StandardCharsets.UTF_8);
		}
		return value == null ? "" : value.toString();
	}

	/** The project's model definition, as XML: the DEFINITION column. */
	public String getContent() {
		return getDefinition();
	}

	public String getProperties() {
		return getDefinition();
	}

	public void setContent(String definition) {
		set("DEFINITION", definition);
	}

	public void setId(String id) {
		set("ID", id);
	}

	public String getName() {
		return getString("NAME");
	}

	public void setName(String name) {
		set("NAME", name);
	}

	public void setDate(String date) {
		set("DATE", date);
	}

	public void setModifiedDate(String date) {
		set("MODIFIED_DATE", date);
	}

	public void setLibDir(String libDir) {
		set("LIB_DIR", libDir);
	}

	/** The VERSION column as text; null when the row holds none. */
	public String getVersion() {
		Object value = get("VERSION");
		return value == null ? null : value.toString();
	}

	public void setVersion(int version) {
		set("VERSION", version);
	}

	public void setDefinition(String definition) {
		set("DEFINITION", definition);
	}

	public String getDbVersion() {
		return getString("DB_VERSION");
	}

	public void setDbVersion(String version) {
		set("DB_VERSION", version);
	}

	public String getProjectVersion() {
		return getString("PROJECT_VERSION");
	}

	public void setProjectVersion(String version) {
		set("PROJECT_VERSION", version);
	}

	public int getPatchNo() {
		Object value = get("PROJECT_PATCH_NO");
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public void setPatchNo(int patchNo) {
		set("PROJECT_PATCH_NO", patchNo);
	}

	public String getBuild() {
		return getString("PROJECT_BUILD");
	}

	public void setBuild(String build) {
		set("PROJECT_BUILD", build);
	}

	public boolean isTeamwork() {
		Object value = get("TEAMWORK");
		return value instanceof Number ? ((Number) value).intValue() != 0 : Boolean.TRUE.equals(value);
	}

	public void setTeamwork(boolean teamwork) {
		set("TEAMWORK", teamwork);
	}

	public String getRootModelElementsDefinition() {
		return getString("ROOT_MODEL_ELEMENTS_DEFINITION");
	}

	public void setRootModelElementsDefinition(String definition) {
		set("ROOT_MODEL_ELEMENTS_DEFINITION", definition);
	}

	public String getDiagramsDefinition() {
		return getString("DIAGRAMS_DEFINITION");
	}

	public void setDiagramsDefinition(String definition) {
		set("DIAGRAMS_DEFINITION", definition);
	}
}
