package app.model;

/**
 * Builds the nested keys of menus and their items: a name under a namespace.
 */
public final class KeyBuilder {

	private KeyBuilder() {
	}

	/** "namespace.name"; a null or empty namespace gives the name alone. */
	public static String build(String namespace, String name) {
		if (namespace == null || namespace.length() == 0) {
			return name;
		}
		return namespace + "." + name;
	}

	/** The key of a name that stands under no namespace: the name itself. */
	public static String build(String name) {
		return build(null, name);
	}
}
