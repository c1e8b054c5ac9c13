package net.renvatec;

public class ByteCodec {

	public static String lengthPrefix(String s) {

		int length = s.length();
		byte [] bytes = new byte[1];
		// Only the low 8 bits are kept: a length of 300 becomes 44.
		bytes[0] = (byte)length;
		String lengthString = new String(bytes);

		return lengthString;
	}

	public static String charFromByte(int length) {

		byte [] bytes = new byte[1];
		bytes[0] = (byte)length;
		String s = new String(bytes);

		return s;
	}

	/**
	 * Least significant byte first: 0x01020304 becomes 04 03 02 01.
	 */
	public static byte[] toLittleEndianBytes(int i) {
		byte [] a = new byte[4];
		a[0] = (byte)((i >>> 0) & 0xFF);
		a[1] = (byte)((i >>> 8) & 0xFF);
		a[2] = (byte)((i >>> 16) & 0xFF);
		a[3] = (byte)((i >>> 24) & 0xFF);

		return a;
	}

}
