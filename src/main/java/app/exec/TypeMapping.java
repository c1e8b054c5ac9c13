package app.exec;

/**
 * The Java type that an SQL type maps to, and the label of that Java type.
 */
class TypeMapping {

	private final String javaType;

	private final String label;

	TypeMapping(String javaType, String label) {
		this.javaType = javaType;
		this.label = label;
	}

	String getJavaType() {
		return javaType;
	}

	String getLabel() {
		return label;
	}
}
