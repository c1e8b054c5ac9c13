package app.db;

/**
 * Utility methods for slash-separated paths.
 */
public class SlashPathUtils {
	private static final String SEPARATOR = "/";
	private static final char SEPARATOR_CHAR = SEPARATOR.charAt(0);

	/**
	 * Join two path segments in a unix style. If a segment already ends with a
	 * "/" or segmeent2 already start sith a "/", the arealy existing "/"
	 * character will not be duplicated. If neither segments has a "/", then
	 * there will be one added between the two segments.
	 * 
	 * @param segment1
	 *            The first segment.
	 * @param segment2
	 *            The second segment.
	 * @return A combination of segment1 and segment2.
	 */
	public static String join(String segment1, String segment2) {
		if (segment1 == null || segment1.trim().equals("")) { //$NON-NLS-1$
			return segment2;
		}

		if (segment2 == null || segment2.trim().equals("")) {
			return segment1;
		}

		if (segment1.endsWith(SEPARATOR)) {
			segment1 = segment1.substring(0, segment1.length() - SEPARATOR.length());
		}

		if (segment2.startsWith(SEPARATOR)) {
			segment2 = segment2.substring(SEPARATOR.length());
		}

		return segment1 + SlashPathUtils.SEPARATOR + segment2;
	}

	public static String parentPath(String path) {
		if (path != null) {
			// "a/b/c" gives "a/b", "/a" gives "", and a path with no slash gives null.
			final int index = path.lastIndexOf(SEPARATOR_CHAR);
			if (index != -1) {
				return path.substring(0, index);
			}
		}
		return null;
	}

	public static String getFileName(String path) {
		if (path != null) {
			// A trailing slash means a directory, so the name is empty.
			if (path.endsWith(SEPARATOR)) {
				return "";
			}

			final int index = path.lastIndexOf(SEPARATOR);
			if (index != -1) {
				return path.substring(index + 1, path.length());
			}
		}
		return path;
	}

	public static String firstSegment(String path) {
		if (path != null) {
			int index = path.indexOf(SEPARATOR);
			if (index != -1) {
				return path.substring(0, index);
			}
		}
		return path;
	}

	public static String relativePath(String base, String path) {
		// This is a plain string prefix test: base "a/b" also matches "a/bc", giving "c".
		if (path != null && path.startsWith(base)) {
			String result = path.substring(base.length());
			if (result.startsWith(SEPARATOR)) {
				result = result.substring(1);
			}
			return result;
		}
		return null;
	}

	public static String stripLeadingSlash(String path) {
		if (path != null && path.startsWith(SEPARATOR)) {
			path = path.substring(1);
		}
		return path;
	}

	public static String ensureLeadingSlash(String path) {
		if (path != null && !path.startsWith(SEPARATOR)) {
			path = SEPARATOR + path;
		}
		return path;
	}

	public static String normalizeSlashes(String path) {
		if (path != null) {
			// The regex matches one backslash, turning Windows separators into forward slashes.
			path = path.replaceAll("\\\\", "/");
		}
		return path;
	}
}
