package app.license4;

/**
 * The decoder of encoded licence key files (LicenseLoader.decodeText). What would read a licence
 * key is not rebuilt: every decode is refused, so an encoded key file is never read.
 */
final class TextDecoder {

	private TextDecoder() {
	}

	static byte[] decode(String text) {
		throw new UnsupportedOperationException("licence keys are not read by this build");
	}
}
