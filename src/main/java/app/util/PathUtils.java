package app.util;

/**
 * Path and URL utilities over '/' separated paths.
 */
public class PathUtils {

	public static final String SEPARATOR = "/";

	private PathUtils() {
	}

	/** Joins two segments with one '/' between them, as app.db.PathUtils does. */
	public static String join(String segment1, String segment2) {
		return app.db.PathUtils.join(segment1, segment2);
	}
}
