package v.table;

/**
 * The decoder of the strings the licence viewer keeps hidden. Hidden strings are not decoded by
 * this build: every decode is refused, so a message that needs one fails where it would be shown.
 */
public final class LicenseChecker {

	private LicenseChecker() {
	}

	public static String decodeString(int[] codes) {
		throw new UnsupportedOperationException("hidden strings are not decoded by this build");
	}
}
