/*
 * Presents one bean attribute as an env-entry for the descriptor, with fallbacks: a blank
 * configured name becomes the attribute's name, and an unset type, value or description becomes an
 * empty string.
 */
package ejb.model;

import app.model.AssociationEnd3;

public class EnvEntryInfo {

	public EnvEntryInfo(AssociationEnd3 ae) {
		element = ae;
	}

	public String getName() {
		String name = element.getEjbInfo().getEnvEntryName();
		// A name made only of spaces counts as unset; for example, "  " yields the attribute's own
		// name.
		if (null == name || name.trim().length() == 0) {
			name = element.getName();
		}
		return name;
	}

	/**
	 * Primitive and wrapper names map to java.lang classes, e.g. int or Integer gives
	 * java.lang.Integer. Any other name, such as an already qualified class, passes through
	 * unchanged.
	 */
	public String getType() {
		String type = element.getTypeName();
		if (type != null) {
			if ("int".equals(type) || "Integer".equals(type)) {
				type = "java.lang.Integer";
			} else if ("char".equals(type) || "Character".equals(type)) {
				type = "java.lang.Character";
			} else if ("byte".equals(type) || "Byte".equals(type)) {
				type = "java.lang.Byte";
			} else if ("boolean".equals(type) || "Boolean".equals(type)) {
				type = "java.lang.Boolean";
			} else if ("short".equals(type) || "Short".equals(type)) {
				type = "java.lang.Short";
			} else if ("long".equals(type) || "Long".equals(type)) {
				type = "java.lang.Long";
			} else if ("double".equals(type) || "Double".equals(type)) {
				type = "java.lang.Double";
			} else if ("float".equals(type) || "Float".equals(type)) {
				type = "java.lang.Float";
			} else if ("String".equals(type)) {
				type = "java.lang.String";
			}
		} else {
			type = "";
		}
		return type;
	}

	public String getValue() {
		String value = element.getEjbInfo().getEnvEntryValue();
		if (null == value) {
			value = "";
		}
		return value;
	}

	public String getDescription() {
		String desc = element.getEjbInfo().getEnvEntryDescription();
		if (null == desc) {
			desc = "";
		}
		return desc;
	}

	private AssociationEnd3 element;

}
