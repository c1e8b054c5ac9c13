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

	/**
	 * Keeps the text in the project's file store under the key of the name below the element's
	 * id ("id.documentation"), where the documentation editor finds it.
	 */
	public static void build(String text, app.storage.FileStore store, String name, String id) {
		if (text == null || store == null) {
			return;
		}
		try {
			store.write(build(id, name), new java.io.ByteArrayInputStream(text.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
		} catch (java.io.IOException e) {
			app.util.Logger.error(e);
		}
	}

	/** Keeps the text under the element's id as {@link #build(String, app.storage.FileStore, String, String)}. */
	public static void writeEntry(String text, app.storage.FileStore store, String name, String id) {
		build(text, store, name, id);
	}

	public static void saveKey(String text, app.storage.FileStore store, String name, String id) {
		build(text, store, name, id);
	}

	/**
	 * The text kept in the project's file store under the name below the element's id, or the
	 * default when the store keeps none; with create, a missing entry is made holding the default.
	 */
	public static String readEntry(boolean create, app.storage.FileStore store, String name, String id, String defaultText) {
		if (store == null) {
			return defaultText;
		}
		String key = build(id, name);
		if (!store.exists(key)) {
			if (create) {
				build(defaultText, store, name, id);
			}
			return defaultText;
		}
		try {
			return new String(store.readBytes(key), java.nio.charset.StandardCharsets.UTF_8);
		} catch (java.io.IOException e) {
			app.util.Logger.error(e);
			return defaultText;
		}
	}

	public static String buildKey(boolean create, app.storage.FileStore store, String name, String id, String defaultText) {
		return readEntry(create, store, name, id, defaultText);
	}

	/** The key of a name that stands under no namespace: the name itself. */
	public static String build(String name) {
		return build(null, name);
	}
}
