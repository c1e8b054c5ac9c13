package app.util;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Utilities for '/' separated paths, such as repository URLs and paths inside a project. Joining
 * hands on to app.db.PathUtils; callers use one operation under several names, and each name
 * hands on to one body.
 */
public class PathUtils {

	public static final String SEPARATOR = "/";

	private PathUtils() {
	}

	/** Joins two segments with one '/' between them, as app.db.PathUtils does. */
	public static String join(String segment1, String segment2) {
		return app.db.PathUtils.join(segment1, segment2);
	}

	private static String trimTrailingSlash(String path) {
		return path.length() > 1 && path.endsWith(SEPARATOR) ? path.substring(0, path.length() - 1) : path;
	}

	/** The last segment: "c" for "a/b/c" and "a/b/c/", the path itself where it has no '/'. */
	public static String fileName(String path) {
		if (path == null) {
			return null;
		}
		path = trimTrailingSlash(path);
		return path.substring(path.lastIndexOf('/') + 1);
	}

	public static String getName(String path) {
		return fileName(path);
	}

	public static String getFileName(String path) {
		return fileName(path);
	}

	/** All but the last segment: "a/b" for "a/b/c", "/" for "/a", null where there is no '/' (no parent). */
	public static String parentPath(String path) {
		if (path == null) {
			return null;
		}
		path = trimTrailingSlash(path);
		int i = path.lastIndexOf('/');
		return i < 0 ? null : i == 0 ? SEPARATOR : path.substring(0, i);
	}

	public static String getParent(String path) {
		return parentPath(path);
	}

	/** The first segment: "a" for "/a/b/c". */
	public static String firstSegment(String path) {
		String p = stripLeadingSlash(path);
		int i = p.indexOf('/');
		return i < 0 ? p : p.substring(0, i);
	}

	/**
	 * The path below the base, without a leading '/': "c/d" for base "a/b" and path "a/b/c/d",
	 * "" for the base itself, and null where the path is not below the base.
	 */
	public static String relativePath(String base, String path) {
		if (base == null || path == null) {
			return null;
		}
		base = trimTrailingSlash(base);
		path = trimTrailingSlash(path);
		if (path.equals(base)) {
			return "";
		}
		String prefix = base.endsWith(SEPARATOR) ? base : base + SEPARATOR;
		return path.startsWith(prefix) ? path.substring(prefix.length()) : null;
	}

	/**
	 * The path of the file "to" as seen from the folder "from", with '/' separators. Where "to" is
	 * not below "from" it goes up with ".." while upward is true, else it stays absolute.
	 */
	public static String relativize(String from, String to, boolean upward) {
		Path base = Paths.get(from).toAbsolutePath().normalize();
		Path target = Paths.get(to).toAbsolutePath().normalize();
		if (!target.startsWith(base) && (!upward || !target.getRoot().equals(base.getRoot()))) {
			return normalizeSeparators(target.toString());
		}
		return normalizeSeparators(base.relativize(target).toString());
	}

	/** The path with "." segments dropped and each ".." folded into the segment before it. */
	public static String resolvePath(String path) {
		if (path == null) {
			return null;
		}
		String normalized = normalizeSeparators(Paths.get(path.replace('/', File.separatorChar)).normalize().toString());
		return path.startsWith(SEPARATOR) ? ensureLeadingSlash(normalized) : normalized;
	}

	/** The path with each '\' made a '/'. */
	public static String normalizeSeparators(String path) {
		return path == null ? null : path.replace('\\', '/');
	}

	public static String ensureLeadingSlash(String path) {
		return path.startsWith(SEPARATOR) ? path : SEPARATOR + path;
	}

	public static String stripLeadingSlash(String path) {
		while (path.startsWith(SEPARATOR)) {
			path = path.substring(1);
		}
		return path;
	}
}
