/*
 * Maps display names for text and cell alignment to integer codes and looks them up by name,
 * returning -1 for names the tables do not hold.
 */
package pdf.config;

import java.util.Enumeration;
import java.util.Hashtable;

public class AlignmentConstants {
	public static final String VALIGN_TOP = "Top";
	public static final String VALIGN_BOTTOM = "Bottom";
	public static final String VALIGN_CENTER = "Center";
	public static final String HALIGN_LEFT = "Left";
	public static final String HALIGN_RIGHT = "Right";
	public static final String VALIGN_MIDDLE = "Middle";
	public static final String BASELINE = "Baseline";
	public static final String JUSTIFIED = "Justified";
	public static final String UNDEFINED = "Underfined";
	
	public static final String CELL_LEFT = "Left";
	public static final String CELL_RIGHT = "Right";
	public static final String CELL_MIDDLE = "Middle";
	public static final String CELL_TEXTWRAP = "Textwarp";
	public static final String CELL_UNDERLYING = "Underlying";
	public static final String CELL_DEFAULT = "Default";
	
	/**
	 * This table holds the horizontal names Left and Right and the Justified entry as well as the
	 * vertical ones. Its Left and Center codes, 0 and 1, equal the cell table's Left and Middle
	 * codes.
	 */
	private static Hashtable verticalAlignCodes = new Hashtable();
	private static Hashtable cellAlignCodes = new Hashtable();
	static {
		verticalAlignCodes.put(VALIGN_TOP, new Integer(4));
		verticalAlignCodes.put(VALIGN_BOTTOM, new Integer(6));
		verticalAlignCodes.put(VALIGN_CENTER, new Integer(1));
		verticalAlignCodes.put(HALIGN_LEFT, new Integer(0));
		verticalAlignCodes.put(HALIGN_RIGHT, new Integer(2));
		verticalAlignCodes.put(VALIGN_MIDDLE, new Integer(5));
		verticalAlignCodes.put(BASELINE, new Integer(7));	
		verticalAlignCodes.put(JUSTIFIED,  new Integer(3));
		// Underfined maps to -1, the same value the lookups return for unknown names.
		verticalAlignCodes.put(UNDEFINED, new Integer(-1));
		
		cellAlignCodes.put(CELL_LEFT, new Integer(0));
		cellAlignCodes.put(CELL_RIGHT, new Integer(2));
		cellAlignCodes.put(CELL_MIDDLE, new Integer(1));
		cellAlignCodes.put(CELL_TEXTWRAP, new Integer(4));
		cellAlignCodes.put(CELL_UNDERLYING, new Integer(8));
		cellAlignCodes.put(CELL_DEFAULT, new Integer(0));
		
	}
	
	/**
	 * The result always has three slots, filled with Left, Right and Center in the order the
	 * Hashtable enumerates its keys, which need not follow declaration order.
	 */
	public static String[] getHorizontalAlignmentNames() {
		String[] result = new String[3];
		Enumeration keys = verticalAlignCodes.keys();
		int counter = 0;
		while(keys.hasMoreElements()) {
			String key = (String) keys.nextElement();			
			if(key != null && key.length()>0) {
				if(HALIGN_LEFT.equals(key) || HALIGN_RIGHT.equals(key) || VALIGN_CENTER.equals(key)) {
					result[counter] = key;
					counter++;
				}				
			}
		}
		return result;
	}
	
	/**
	 * 
	 * @param name
	 * @return	int 
	 */
	public static int getVerticalAlignmentCode(String name) {
		if(name != null) {
			Integer value = (Integer) verticalAlignCodes.get(name);
			if(value != null) {
				return value.intValue();
			}
		}
		// Null or unknown names give -1, which is also the Underfined code, so callers cannot tell
		// the two apart.
		return -1;
	}
	
	/**
	 * 
	 * @param name
	 * @return	int 
	 */
	public static int getCellAlignmentCode(String name) {
		// Unknown names give -1; Left and Default both give 0.
		if(name != null) {
			Integer value = (Integer) cellAlignCodes.get(name);
			if(value != null) {
				return value.intValue();
			}
		}
		return -1;
	}
	
}
