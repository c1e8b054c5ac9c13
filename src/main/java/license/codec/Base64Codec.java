package license.codec;

import java.util.Base64;

/**
 * Base64, handed on to java.util.Base64.
 */
public class Base64Codec {

	private Base64Codec() {
	}

	public static String encode(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}

	public static byte[] decode(String text) {
		return Base64.getMimeDecoder().decode(text);
	}

	public static byte[] decode(byte[] text) {
		return Base64.getMimeDecoder().decode(text);
	}
}
