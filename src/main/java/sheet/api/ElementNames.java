package sheet.api;

import app.diagram.Diagram2;
import app.util.Logger;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.schema.ElementSchema;

/**
 * Name checks for model elements. Element types whose schema allows it may
 * have an empty name; all others must be given a name.
 */
public class ElementNames {

	/**
	 * Determine if name is allowed for model element
	 * 
	 * @param type of model element name is for
	 * @param name of model element
	 * @return the name, an empty string if the type allows no name, else null
	 */
	public static String resolveName(String type, String name) {
		// A non-null name, even an empty one, is returned unchanged; only null triggers the schema
		// lookup.
		String result = name;

		if (name != null) {
			result = name;
		} else {
			ElementSchema meta = ModelRegistry.getInstance()
					.getSchema(type);
			// With no schema registered for the type, null is returned without a warning.
			if (meta != null) {
				if (meta.isNameOptional()) {
					result = "";
				} else {
					// The warning does not reject the call; the caller still gets null back and
					// must treat it as "no name allowed".
					Logger.warn("Not allow no name: " + type);
				}
			}
		}
		return result;
	}

	/**
	 * Set name on model element but check if allowed
	 * 
	 * @param m model element
	 * @param name new name
	 */
	public static void setModelName(ModelElement3 m,
			String name) {
		// Unlike resolveName, an empty string counts as missing here, so "" is refused for types
		// that require a name.
		if (m.getMetaModelElementSchema()
				.isNameOptional() == false
				&& (name == null || name.length() == 0)) {
			Logger.warn("Not allow no name: " + m.getModelType());
		} else {
			m.setName(name);
		}
	}

	/**
	 * Set nickname on model element but check if allowed
	 * 
	 * @param m model element
	 * @param nickname new nickname
	 */
	public static void setModelNickname(ModelElement3 m,
			String nickname) {
		// Nickname follows the same rule as name: required unless the schema marks the name
		// optional.
		if (m.getMetaModelElementSchema()
				.isNameOptional() == false
				&& (nickname == null || nickname.length() == 0)) {
			Logger.warn("Not allow no name: " + m.getModelType());
		} else {
			m.setNickname(nickname);
		}
	}

	/**
	 * Set name on node; an empty name is never allowed
	 * 
	 * @param nn node
	 * @param name new name
	 */
	public static void setName(Diagram2 nn,
			String name) {
		// Nodes have no schema check, so null or "" is always refused and the old name is kept.
		if (name == null || name.length() == 0) {
			Logger.warn("Not allow no name: " + nn.getTypeName());
		} else {
			nn.setName(name);
		}
	}

	/**
	 * Set nickname on node; an empty nickname is never allowed
	 * 
	 * @param nn node
	 * @param nickname new nickname
	 */
	public static void setNickname(Diagram2 nn,
			String nickname) {
		if (nickname == null || nickname.length() == 0) {
			Logger.warn("Not allow no name: " + nn.getTypeName());
		} else {
			nn.setNickname(nickname);
		}
	}

}
