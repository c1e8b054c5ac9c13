package app.util;

import java.util.zip.CRC32;

/**
 * Checksums, handed on to java.util.zip.
 */
public class Checksums {

	private Checksums() {
	}

	/** The CRC-32 of the bytes. */
	public static long crc32(byte[] data) {
		CRC32 crc = new CRC32();
		crc.update(data);
		return crc.getValue();
	}
}
