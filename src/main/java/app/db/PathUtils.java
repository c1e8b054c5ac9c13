package app.db;

/**
 * A utility class for joining two parts of a file system path.
 */
public class PathUtils {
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
		// A null or blank segment yields the other segment unchanged, which may also be null.
		if (segment1 == null || segment1.trim().equals("")) { //$NON-NLS-1$
			return segment2;
		}

		if (segment2 == null || segment2.trim().equals("")) {
			return segment1;
		}

		// Only one separator is removed from each side: join("a//","b") gives "a//b".
		if (segment1.endsWith(SEPARATOR)) {
			segment1 = segment1.substring(0, segment1.length() - SEPARATOR.length());
		}

		if (segment2.startsWith(SEPARATOR)) {
			segment2 = segment2.substring(SEPARATOR.length());
		}

		// For example join("a/","/b") and join("a","b") both give "a/b".
		return segment1 + PathUtils.SEPARATOR + segment2;
	}
}
