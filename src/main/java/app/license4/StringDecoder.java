package app.license4;

/**
 * The decoder of the licence key's hidden tag and attribute names (LicenseKeyTags,
 * ExportedLicense). What would read a licence key is not rebuilt: the names stay hidden, and every
 * decode is refused, so the key reader fails where the product's key reader would start.
 */
final class StringDecoder {

	private StringDecoder() {
	}

	static String decode(int[] codes) {
		throw new UnsupportedOperationException("licence keys are not read by this build");
	}
}
