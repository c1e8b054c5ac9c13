package app.util;

/**
 * Compares version strings such as "13.2" or "14.1.20170605" part by part: parts that are numbers
 * compare as numbers, other parts as text, and a version that runs out of parts first is the
 * lower one ("13" before "13.0.1"). A null version is lower than any other.
 */
public class VersionUtil {

	/** Negative, zero or positive as version a is lower than, equal to or higher than b. */
	public static int compare(String a, String b) {
		if (a == null || b == null) {
			return a == null ? (b == null ? 0 : -1) : 1;
		}
		String[] partsA = a.trim().split("[.\\-_ ]");
		String[] partsB = b.trim().split("[.\\-_ ]");
		int count = Math.min(partsA.length, partsB.length);
		for (int i = 0; i < count; i++) {
			int result = comparePart(partsA[i], partsB[i]);
			if (result != 0) {
				return result;
			}
		}
		return partsA.length - partsB.length;
	}

	/** The same comparison as compare. */
	public static int compareVersions(String a, String b) {
		return compare(a, b);
	}

	/**
	 * The position of the entry item in a list of entries separated by commas, semicolons or
	 * spaces, or -1 where the list does not hold it.
	 */
	public static int indexOf(String list, String item) {
		if (list == null || item == null) {
			return -1;
		}
		String[] entries = list.split("[,; ]+");
		for (int i = 0; i < entries.length; i++) {
			if (entries[i].trim().equals(item.trim())) {
				return i;
			}
		}
		return -1;
	}

	private static int comparePart(String a, String b) {
		try {
			return Long.compare(Long.parseLong(a), Long.parseLong(b));
		} catch (NumberFormatException e) {
			return a.compareTo(b);
		}
	}
}
