/*
 * Produces a key's hash string: the id, product name, version and the Encryptor form of the data
 * are concatenated, each byte is shifted by the previous plain byte plus key, and the result is
 * encoded again by Encryptor.
 */
package license.codec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import app.license2.LicenseKey;
import app.util.Logger;

/* Encode LicenseKey
 */

public class LicenseEncoder {

	/**
	 * Added to every shifted byte in encrypt and subtracted in decrypt.
	 */
	int key = 64;

	/**
	 * Each Encryptor is closed in a finally block, and a failure to close is only logged, so
	 * encoding still returns its result.
	 */
	public String encode(LicenseKey license) {

		StringBuffer buf = new StringBuffer();

		buf.append(license.getKeyId());
		buf.append(license.getProductName());
		buf.append(license.getVersion());

		byte[] data = license.getData();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Encryptor encryptor = new Encryptor(out);
		try {
			String encodedData = encryptor.encodeBytes(data);
			buf.append(encodedData);

		} finally {
			try{
				encryptor.close();
			}catch(IOException e){
				Logger.log(e);
			}
		}
		String encoded = encrypt(buf.toString().getBytes());
		return encoded;
	}

	private String encrypt(byte[] text) {
		int offset = 56;
		// each byte is shifted by the previous plain byte (starting at the offset) and the key
		int last = offset;
		for (int i = 0; i < text.length; i++) {
			int n = (int) text[i];
			int en = n + last;
			last = n;
			// For example, if the first byte is 'A' (65): 65 + 56 + 64 = 185, stored as byte -71,
			// and the next byte then adds 65. Java's % keeps negative sums negative, and the byte
			// cast wraps them into range.
			text[i] = (byte) ((en + key) % 256);
		}
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		Encryptor encryptor = new Encryptor(buf);
		try {
			String encoded = encryptor.encodeBytes(text);
			return encoded;
		} finally {
			try{
				encryptor.close();
			}catch(IOException e){
				Logger.log(e);
			}
		}

	}

	/**
	 * Subtracts key from each byte in place, adding 256 when the result is negative, e.g. 120
	 * becomes 56; length always ends equal to bytes.length.
	 */
	private String decrypt(byte[] bytes) {
		int length = 0;
		for (int i = 0; i < bytes.length; i++) {
			length++;
			int b = (int) bytes[i];
			int n = b - key;
			if (n < 0) {
				n += 256;
			}
			bytes[i] = (byte) n;
		}
		return new String(bytes, 0, length);
	}
}
