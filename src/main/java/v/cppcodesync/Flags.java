package v.cppcodesync;

/**
 * Bit tests on the int modifier word that code elements keep in their index. The one-argument
 * forms read and write the element's own flag bit (a C# indexer field, a params parameter).
 */
public final class Flags {

	public static final int ELEMENT_FLAG = 0x40000;

	private Flags() {
	}

	/**
	 * True when every bit of mask is set in value.
	 */
	public static boolean isSet(int value, int mask) {
		return (value & mask) == mask;
	}

	public static boolean hasFlag(int value, int mask) {
		return isSet(value, mask);
	}

	public static boolean isSet(int value) {
		return isSet(value, ELEMENT_FLAG);
	}

	/**
	 * Returns value with the element's flag bit set or cleared, other bits left alone.
	 */
	public static int update(int value, boolean set) {
		return set ? value | ELEMENT_FLAG : value & ~ELEMENT_FLAG;
	}
}
