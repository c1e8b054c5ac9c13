/*
 * Maps border side names to integer bit flags and looks codes up by name.
 */
package pdf.config;

import java.util.Enumeration;
import java.util.Hashtable;

public class BorderConstants {
	public static final String BORDER_TOP = "Top";
	public static final String BORDER_BOTTOM = "Bottom";
	public static final String BORDER_LEFT = "Left";
	public static final String BORDER_RIGHT = "Right";
	public static final String BORDER_BOX = "Box";
	public static final String BORDER_NULL = "Null";

	private static Hashtable borderCodes = new Hashtable();
	static {
		// Top 1, bottom 2, left 4 and right 8 are separate bits, so box 15 covers all four sides.
		borderCodes.put(BORDER_TOP, new Integer(1));
		borderCodes.put(BORDER_BOTTOM, new Integer(2));
		borderCodes.put(BORDER_LEFT, new Integer(4));
		borderCodes.put(BORDER_RIGHT, new Integer(8));
		borderCodes.put(BORDER_BOX, new Integer(15));
		borderCodes.put(BORDER_NULL, new Integer(0));

	}

	/**
	 * 
	 * @return String[]
	 */
	public static String[] getBorderNames() {
		// One slot per entry, filled in Hashtable enumeration order, which need not follow
		// declaration order.
		String[] result = new String[borderCodes.size()];
		Enumeration keys = borderCodes.keys();
		int counter = 0;
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			if (key != null && key.length() > 0) {
				result[counter] = key;
				counter++;
			}
		}
		return result;
	}

	/**
	 * 
	 * @param name
	 * @return int
	 */
	public static int getBorderCode(String name) {
		if (name != null) {
			Integer value = (Integer) borderCodes.get(name);
			if (value != null) {
				return value.intValue();
			}
		}
		// Null or unknown names give 0, the same code as Null, which means no border.
		return 0;
	}

}
