/*
 * Joins two path parts with a single slash between them. If one part is null or blank, the other
 * part is returned unchanged. Otherwise one trailing slash is removed from the first part and one
 * leading slash from the second, so "a/" and "/b" give "a/b".
 */
package app.filetree2;

public class PathUtil {

	private static final String SEPARATOR = "/";
	private static final char SEPARATOR_CHAR = '/';

	public static String joinPath(String arg1, String arg2) {
		String path;
		
		if (arg1 == null || arg1.trim().equals("")) {
			path = arg2;
		}
		else if (arg2 == null || arg2.trim().equals("")) {
			path = arg1;
		}
		else {
			if (arg1.endsWith(SEPARATOR)) {
				arg1 = arg1.substring(0, arg1.length() - SEPARATOR.length());
			}
			if (arg2.startsWith(SEPARATOR)) {
				arg2 = arg2.substring(SEPARATOR.length());
			}
			
			path = arg1 + SEPARATOR + arg2;
		}
		
		return path;
	}
}
