/*
 * Holds the shared "files" key and integer mode values, where MODE_PLAIN and MODE_NONE are both
 * zero.
 */
package app.bug;

public interface FileListConstants
{
	public static final String FILES = "files";

	public static final int MODE_PLAIN = 0x00;
	public static final int MODE_SECONDARY = 0x01;
	public static final int MODE_TERTIARY = 0x02;
	
	public static final int MODE_NONE = 0x00;
}
