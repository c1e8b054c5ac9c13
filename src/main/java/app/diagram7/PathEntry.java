/*
 * Describes one path rule, either an exact absolute file path or a pattern matched against the
 * file's path relative to a search folder, and tests a file against a list of such rules. equals
 * and hashCode treat a null pattern and an empty one as the same text.
 */
package app.diagram7;

import java.io.File;

public class PathEntry {

	public final String pattern;

	public final boolean isPatternEntry;

	public PathEntry(final String p, final boolean isPattern) {
		pattern = p;
		isPatternEntry = isPattern;
	}

	@Override
	public boolean equals(final Object o) {
		if (o instanceof PathEntry) {
			final PathEntry e = (PathEntry) o;
			return matchesText(pattern, e.pattern, true)
					&& (isPatternEntry == e.isPatternEntry);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Null and empty pattern text both hash to 0, matching equals.
		final int h = (pattern == null) ? 0 : pattern.hashCode();
		return 31 * h + (isPatternEntry ? 1 : 0);
	}

	private static boolean matchesText(final String t1, final String t2,
			final boolean emptyAsNull) {
		if (emptyAsNull) {
			if (t1 == null || t1.length() == 0) {
				return t2 == null || t2.length() == 0;
			}
			if (t2 == null || t2.length() == 0) {
				return false;
			}
		} else {
			if (t1 == null) {
				return t2 == null;
			}
			if (t2 == null) {
				return false;
			}
		}
		return t1.equals(t2);
	}

	@Override
	public String toString() {
		return pattern;
	}

	/**
	 * Returns true at the first matching entry, and false for a null array. Plain entries compare
	 * the file's absolute path as a string. The relative path is built once, at the first pattern
	 * entry, by walking up the parents until one equals the absolute search folder:
	 * /work/src/a/B.java under /work yields src/a/B.java with the platform separator.
	 */
	public static boolean matchesAnyEntry(final PathEntry[] entries,
			final File file, File searchPath) {
		if (entries != null) {
			String relPath = null;
			for (final PathEntry e : entries) {
				if (e.isPatternEntry) {
					if (relPath == null) {
						final StringBuffer b = new StringBuffer();
						searchPath = searchPath.getAbsoluteFile();
						File f1 = file.getAbsoluteFile();
						b.append(f1.getName());
						while (!f1.getParentFile().equals(searchPath)) {
							f1 = f1.getParentFile();
							b.insert(0, File.separatorChar);
							b.insert(0, f1.getName());
						}
						relPath = b.toString();
					}
					if (PathMatcher.matchPath(e.pattern, relPath)) {
						return true;
					}
				} else {
					if (e.pattern.equals(file.getAbsolutePath())) {
						return true;
					}
				}
			}
		}
		return false;
	}
}
