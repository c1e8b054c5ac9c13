package v.project;

import java.io.File;
import java.util.StringTokenizer;

/**
 * Path utilities.
 */
public class PathUtils {

	/**
	 * Returns the canonical path of an existing file, or the given path unchanged.
	 */
	public static String canonicalPathOf(String path1) {
		String result = path1;
		try {
			File path = new File(path1);
			// Only existing files are canonicalized; a missing path, or one that fails to resolve,
			// comes back exactly as given.
			if (path.exists()) {
				String path2 = path.getCanonicalPath();
				result = path2;
			}
		} catch (Throwable e) {
			// ignore ...
		}
		return result;
	}

	/**
	 * Return the relative path which you can use in conjunction with root to return to path.
	 * @param		path is the path to match with root. Eg. e:\abc\def\ghi\xyz.java
	 * @param		root is the canonical path to find the relation to path. Eg. e:\abc
	 * @return		the path relative to root, or path itself if no such relative path leads back to it.
	 */
	public static String relativePath(String path, String root) {
		StringBuffer result = new StringBuffer();
		// Separators are returned as tokens, so both paths are compared token by token, separators
		// included.
		StringTokenizer pathTokens = new StringTokenizer(root, File.separator, true);
		StringTokenizer pathTokens2 = new StringTokenizer(path, File.separator, true);
		String token = null;
		String token2 = null;
		while (pathTokens.hasMoreTokens() && pathTokens2.hasMoreTokens()) {
			token = pathTokens.nextToken();
			token2 = pathTokens2.nextToken();
			boolean diff = false;
			if (!token.equals(token2)) {
				// A differing token ending in a colon means different drive roots, which no
				// relative path can bridge.
				if (token.endsWith(":")) {
					// can't handle multiple roots, i.e. e:\ -> f:\
					return path;
				}
				diff = true;
				result.append("..");
			}
			if (diff) {
				// diverge at the tail:
				if (!pathTokens.hasMoreTokens() && pathTokens2.hasMoreTokens()) {
					result.append(File.separator);
					result.append(token2);
					break;
				}
			}
		}
		// assume root is within path; if not, then trap at end and use abs path:
		while (pathTokens.hasMoreTokens()) {
			token = pathTokens.nextToken();
			if (token.equals(File.separator)) {
				result.append(File.separator);
			} else {
				result.append("..");
			}
		}
		while (pathTokens2.hasMoreTokens()) {
			token2 = pathTokens2.nextToken();
			result.append(token2);
		}
		String res = result.toString();
		// verify the round trip:
		boolean same = false;
		// The result is kept only if root plus it resolves to the same canonical path; any failure
		// here falls back to the absolute path.
		try {
			same = ((new File(root,res)).getCanonicalPath().equals((new File(path)).getCanonicalPath()));
		} catch (Throwable e) {}
		if (!same) {
			// the relative path does not lead back to <code>path</code>:
			res = path;
		}
		return res;
	}

	/**
	 * Prints the relative path of a sample file and checks that it leads back to the file.
	 */
	public static void testRelativePath(String [] args) {
		// With these paths the relative result is expected to be Class.java, and the last line
		// prints whether it leads back.
		File root = new File("e:\\temp\\src");
		File path = new File("e:\\temp\\src\\Class.java");
		try {
			String result = relativePath(path.getCanonicalPath(), root.getCanonicalPath());
			System.out.println(result);
			String res = (new File(root, result)).getCanonicalPath();
			System.out.println("path ="+path.getCanonicalPath());
			System.out.println("check="+res);
			System.out.println(res.equals(path.getCanonicalPath()));
		} catch (Throwable e) {
		}
	}

} // PathUtils
