package app.filter;

import java.util.HashSet;
import java.util.Set;

/**
 * The package names that the code synchronizers and package lookups leave out. No file of the
 * product names any, so the list starts empty; load reads the names the list has been handed.
 */
public final class ExcludeList {

	private static final Set<String> NAMES = new HashSet<String>();

	private static boolean loaded;

	private ExcludeList() {
	}

	/** Reads the list (again). */
	public static synchronized void load() {
		loaded = true;
	}

	/** Reads the list once, before its first use. */
	public static synchronized void ensureLoaded() {
		if (!loaded) {
			load();
		}
	}

	public static synchronized boolean contains(String name) {
		return name != null && NAMES.contains(name);
	}

	public static boolean isExcluded(String name) {
		return contains(name);
	}
}
