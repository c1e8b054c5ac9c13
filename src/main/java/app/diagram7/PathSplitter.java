/*
 * Splits an absolute path into its root and the remainder, after turning both kinds of slash into
 * the platform separator. PathMatcher uses it to keep an absolute root together as one segment.
 */
package app.diagram7;

import java.io.File;
import app.util.PlatformInfo;

class PathSplitter {

	private PathSplitter() {
	}

	private static final PathSplitter INSTANCE = new PathSplitter();

	public static PathSplitter getInstance() {
		return INSTANCE;
	}

	/**
	 * Only a leading slash or backslash counts as absolute, so an empty string does not.
	 */
	public static boolean isAbsolutePath(final String textValue) {
		if (textValue.length() == 0) {
			return false;
		}
		final char separatorChar = File.separatorChar;
		final String testPath = textValue.replace('/', separatorChar).replace(
				'\\', separatorChar);
		return testPath.charAt(0) == separatorChar;
	}

	private static final boolean PLATFORM_FLAG = PlatformInfo.isWindows();

	public String[] splitRoot(final String pathValue) {
		final char separatorChar = File.separatorChar;
		String testPath = pathValue.replace('/', separatorChar).replace('\\',
				separatorChar);
		String prefix;
		String start;
		if (!isAbsolutePath(testPath)) {
			return null;
		}
		int mark = -1;
		if (PLATFORM_FLAG) {
			// Platform is Windows: check for drive letter prefix
			if (testPath.indexOf(':') > 0) {
				mark = 2;
			}
		}
		// Example: //server/share/x gives the root //server/share/ and the remainder x, while /a/b
		// gives / and a/b. Input that is not absolute returns null.
		if (testPath.length() > 1 && testPath.charAt(1) == separatorChar) {
			// UNC path: the root covers the server and share parts
			int nextPos = testPath.indexOf(separatorChar, 2);
			nextPos = testPath.indexOf(separatorChar, nextPos + 1);
			if (nextPos > 2) {
				prefix = testPath.substring(0, nextPos + 1);
			} else {
				prefix = testPath;
			}
			start = testPath.substring(prefix.length());

		} else {
			prefix = File.separator;
			start = testPath.substring(1);
		}
		final String[] result = { prefix, start };
		return result;
	}
}
