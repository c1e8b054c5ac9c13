/*
 * Matches a path against a pattern in which ** stands for any number of whole segments and, inside
 * one segment, * stands for any run of characters and ? for exactly one character. matchPath
 * splits both strings with splitSegments, then matchSegments lines up the segments and calls
 * matchPattern for each single-segment comparison. Any exception on the way is logged and reported
 * as no match.
 */
package app.diagram7;

import java.io.File;
import app.util.Logger;

class PathMatcher {

	private PathMatcher() {
	}

	private static final PathSplitter SPLITTER = PathSplitter.getInstance();

	public static final String ANY_DIRECTORY = "**";

	public static boolean matchPath(final String pattern, final String name) {
		try {
			final String[] nameComps = splitSegments(pattern);
			final String[] testComps = splitSegments(name);
			return matchSegments(nameComps, testComps, true);
		} catch (final Exception e) {
			Logger.error(e);
		}
		return false;
	}

	/**
	 * Works in two passes: the first counts the non-empty segments to size the array, and the
	 * second fills it, so repeated and trailing separators give no empty segments. An absolute
	 * path keeps its root from PathSplitter.splitRoot as the first element: on Unix, /a//b/
	 * becomes [/, a, b].
	 */
	static String[] splitSegments(final String path) {
		String start = null;
		String rest = path;
		if (PathSplitter.isAbsolutePath(path)) {
			final String[] result = SPLITTER.splitRoot(path);
			start = result[0];
			rest = result[1];
		}

		final char separatorChar = File.separatorChar;
		int start_i = 0;
		int i = 0;
		final int imax = rest.length();
		int count = 0;
		for (; i < imax; i++) {
			if (rest.charAt(i) == separatorChar) {
				if (i != start_i) {
					count++;
				}
				start_i = i + 1;
			}
		}
		if (imax != start_i) {
			count++;
		}

		int k = 0;
		final String[] result = new String[count + (start == null ? 0 : 1)];
		if (start != null) {
			result[k++] = start;
		}
		start_i = 0;
		for (i = 0; i < imax; i++) {
			if (rest.charAt(i) == separatorChar) {
				if (i != start_i) {
					final String s = rest.substring(start_i, i);
					result[k++] = s;
				}
				start_i = i + 1;
			}
		}
		if (imax != start_i) {
			final String s = rest.substring(start_i);
			result[k] = s;
		}
		return result;
	}

	static boolean matchSegments(final String[] pattern,
			final String[] segments, final boolean dirMode) {
		int i = 0;
		int im = pattern.length - 1;
		int j = 0;
		int jm = segments.length - 1;
		for (; i <= im && j <= jm; i++, j++) {
			final String s = pattern[i];
			if (s.equals(ANY_DIRECTORY)) {
				break;
			}
			if (!matchPattern(s, segments[j], dirMode)) {
				return false;
			}
		}
		// Every segment is used up, so the rest of the pattern may contain only **.
		if (j > jm) {
			for (int k = i; k <= im; k++) {
				if (!pattern[k].equals(ANY_DIRECTORY)) {
					return false;
				}
			}
			return true;
		}
		if (i > im) {
			return false;
		}
		while (i <= im && j <= jm) {
			final String s = pattern[im];
			if (s.equals(ANY_DIRECTORY)) {
				break;
			}
			if (!matchPattern(s, segments[jm], dirMode)) {
				return false;
			}
			im--;
			jm--;
		}
		if (j > jm) {
			for (int k = i; k <= im; k++) {
				if (!pattern[k].equals(ANY_DIRECTORY)) {
					return false;
				}
			}
			return true;
		}

		// k0 is the next ** after i; a pair of adjacent ** is skipped, and otherwise the kr fixed
		// segments between them are tried at each start from j onward.
		while (i != im && j <= jm) {
			int k0 = -1;
			for (int k = i + 1; k <= im; k++) {
				if (pattern[k].equals(ANY_DIRECTORY)) {
					k0 = k;
					break;
				}
			}
			if (k0 == i + 1) {
				i++;
				continue;
			}

			final int kr = k0 - i - 1;
			int jk0 = -1;
			search: for (int jtemp = 0, tempMax = (jm - j + 1) - kr; jtemp <= tempMax; jtemp++) {
				for (int k = 0; k < kr; k++) {
					if (!matchPattern(pattern[i + k + 1], segments[j + jtemp
							+ k], dirMode)) {
						continue search;
					}
				}
				jk0 = j + jtemp;
				break;
			}

			if (jk0 == -1) {
				return false;
			}
			i = k0;
			j = jk0 + kr;
		}

		for (int k = i; k <= im; k++) {
			if (!pattern[k].equals(ANY_DIRECTORY)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Uses the same head, tail and middle scheme as matchSegments, one character at a time, with *
	 * in place of **. A pattern without * must be as long as the text. Example: a*c against abbc
	 * matches a from the front and c from the back, which leaves only * for bb, so the result is
	 * true. matchSegments calls it with caseSensitive true.
	 */
	public static boolean matchPattern(final String t1, final String t2,
			final boolean caseSensitive) {
		final char[] p = t1.toCharArray();
		final char[] s = t2.toCharArray();
		int pi = 0;
		int pim = p.length - 1;
		int si = 0;
		int sim = s.length - 1;

		boolean nonTrivial = false;
		for (int i = 0; i < p.length; i++) {
			if (p[i] == '*') {
				nonTrivial = true;
				break;
			}
		}

		if (!nonTrivial) {
			if (pim != sim) {
				return false;
			}
			for (int i = 0; i <= pim; i++) {
				final char c1 = p[i];
				if (c1 == '?') {
					continue;
				}
				if (charsEqual(caseSensitive, c1, s[i])) {
					return false;
				}
			}
			return true;
		}
		// Here the pattern is a lone *, which matches any text, including an empty one.
		if (pim == 0) {
			return true;
		}

		while (p[pi] != '*' && si <= sim) {
			final char c1 = p[pi];
			if (c1 == '?') {
				pi++;
				si++;
				continue;
			}
			if (charsEqual(caseSensitive, c1, s[si])) {
				return false;
			}
			pi++;
			si++;
		}
		if (si > sim) {
			return allStars(p, pi, pim);
		}

		while (p[pim] != '*' && si <= sim) {
			final char c1 = p[pim];
			if (c1 == '?') {
				pim--;
				sim--;
				continue;
			}
			if (charsEqual(caseSensitive, c1, s[sim])) {
				return false;
			}
			pim--;
			sim--;
		}
		if (si > sim) {
			return allStars(p, pi, pim);
		}

		while (pi != pim && si <= sim) {
			int k0 = -1;
			for (int k = pi + 1; k <= pim; k++) {
				if (p[k] == '*') {
					k0 = k;
					break;
				}
			}
			if (k0 == pi + 1) {
				pi++;
				continue;
			}

			final int kr = k0 - pi - 1;
			int sk0 = -1;
			search: for (int stemp = 0, tempMax = (sim - si + 1) - kr; stemp <= tempMax; stemp++) {
				for (int k = 0; k < kr; k++) {
					final char c1 = p[pi + k + 1];
					if (c1 == '?') {
						continue;
					}
					if (charsEqual(caseSensitive, c1, s[si + stemp + k])) {
						continue search;
					}
				}
				sk0 = si + stemp;
				break;
			}

			if (sk0 == -1) {
				return false;
			}
			pi = k0;
			si = sk0 + kr;
		}
		return allStars(p, pi, pim);
	}

	// Returns true when the two characters differ
	private static boolean charsEqual(final boolean caseSensitive,
			final char c1, final char c2) {
		if (caseSensitive) {
			return c1 != c2;
		} else {
			return Character.toUpperCase(c1) != Character.toUpperCase(c2);
		}
	}

	private static boolean allStars(final char[] p, int i, final int imax) {
		for (; i <= imax; i++) {
			if (p[i] != '*') {
				return false;
			}
		}
		return true;
	}
}
