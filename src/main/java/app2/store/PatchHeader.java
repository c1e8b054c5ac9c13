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
}
