/*
 * Byte-array constants, reachable from any class that names or implements this interface.
 */
package app.dbsettings;

public interface ByteSequences {

	public static final byte[] NEWLINE_BYTES = { 10, 13 };
	public static final byte[] BELL_BYTES = { 7 };
	public static final byte[] SPECIAL_CHARS = { 0x21, 0x22, 0x23 };
}
