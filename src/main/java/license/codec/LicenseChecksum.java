/*
 * Computes MD5 digests written as lowercase hex pairs, each followed by a space. hashLicense joins
 * a key's id, product name, version and data with tabs, adding a trailing tab, and digests the
 * text through hash and hashBytes.
 */
package license.codec;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.license2.LicenseKey;

public class LicenseChecksum {

	private byte[] readFile(String fileName) {

		try {
			FileInputStream fileIn = new FileInputStream(fileName);
			BufferedInputStream in = new BufferedInputStream(fileIn);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				int b;
				while ((b = in.read()) != -1) {
					out.write(b);
				}
			} finally {
				in.close();
				out.close();
			}

			byte[] data = out.toByteArray();
			return data;
		} catch (IOException e) {
		}
		return null;
	}

	/**
	 * Splits a byte into high and low nibbles and maps 0 to 9 to digits and 10 to 15 to a to f;
	 * the mask after the shift drops sign extension, so the byte 0xA7 gives "a7".
	 */
	private String toHex(byte n) {
		StringBuffer buf = new StringBuffer();
		char firstDigit = (char) ((n >> 4) & 0x0F);
	
		if (firstDigit > 9)
			firstDigit = (char) ((firstDigit - 10) + 'a');
		else
			firstDigit = (char) (firstDigit + '0');
			buf.append(firstDigit);
			char lastDigit = (char) (n & 0x0F);
		if (lastDigit > 9)
			lastDigit = (char) ((lastDigit - 10) + 'a');
		else
			lastDigit = (char) (lastDigit + '0');
		buf.append(lastDigit);
		return buf.toString();
	}

	public String hashLicense(LicenseKey license) {
		String delimiter = "\t";
		StringBuffer buf = new StringBuffer();
		buf.append(license.getKeyId());
		buf.append(delimiter);
		buf.append(license.getProductName());
		buf.append(delimiter);
		buf.append(license.getVersion());
		buf.append(delimiter);
		buf.append(license.getData());
		buf.append(delimiter);
		// Encodes the joined text with the platform default charset before digesting.
		String hash = hash(buf.toString().getBytes());
		return hash;
	}

	private String hashFile(MessageDigest digest, String fileName) {
		byte[] data = readFile(fileName);
		if (data != null) {
			digest.reset();
			digest.update(data);
			byte[] hash = digest.digest();
			StringBuffer buf = new StringBuffer();
			for (int i = 0; i < hash.length; i++) {
				buf.append(toHex(hash[i]));
				buf.append(" ");
			}
			return buf.toString();
		}
		return "";
	}

	/**
	 * Resets the digest before use and returns "" for null input; a 16-byte MD5 yields 48
	 * characters, two hex digits and a space per byte.
	 */
	private String hashBytes(MessageDigest digest, byte[] data) {

		if (data != null) {
			digest.reset();
			digest.update(data);
			byte[] hash = digest.digest();
			StringBuffer buf = new StringBuffer();
			for (int i = 0; i < hash.length; i++) {
				buf.append(toHex(hash[i]));
				buf.append(" ");
			}
			return buf.toString();
		}
		return "";
	}

	/**
	 * Returns null only if MD5 is unavailable, and "" when data is null.
	 */
	public String hash(byte[] data) {
		MessageDigest digest = null;
		try {
			digest = MessageDigest.getInstance("md5");
		} catch (NoSuchAlgorithmException nsae) {
		}
		if (digest != null) {
			return hashBytes(digest, data);
			
		}
		return null;
	}
}
