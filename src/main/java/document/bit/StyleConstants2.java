/*
 * Names for alignment, cell, border and font style options, each mapped in a static table to a
 * numeric code held as a string.
 */
package document.bit;

import java.util.Hashtable;

public class StyleConstants2 {
	public static final String ALIGN_LEFT = "left";
	public static final String ALIGN_RIGHT = "right";
	public static final String ALIGN_CENTER = "center";
	public static final String ALIGN_TOP = "top";
	public static final String ALIGN_MIDDLE = "middle";
	public static final String ALIGN_BOTTOM = "bottom";
	public static final String CELL_ALIGN_RIGHT = "right";
	public static final String CELL_ALIGN_LEFT = "left";
	public static final String CELL_ALIGN_MIDDLE = "middle";
	public static final String TEXT_WRAP = "textwrap";
	public static final String BACKGROUND_UNDERLYING = "underlying";
	public static final String DEFAULT_VALUE = "default";
	public static final String BORDER_LEFT = "left";
	public static final String BORDER_RIGHT = "right";
	public static final String BORDER_TOP = "top";
	public static final String BORDER_BOTTOM = "bottom";
	public static final String BORDER_BOX = "box";
	public static final String BORDER_NONE = "no border";
	public static final String FONT_NORMAL = "normal";
	public static final String FONT_BOLD = "bold";
	public static final String FONT_ITALIC = "italic";
	public static final String FONT_BOLD_ITALIC = "bold italic";
	public static final String FONT_STRIKETHRU = "strikethru";
	public static final String FONT_UNDERLINE = "underline";

	/**
	 * Several names share a string, such as left in the alignment, cell and border sets; they stay
	 * apart because each set has its own table.
	 */
	private static Hashtable alignCodes = new Hashtable();
	private static Hashtable cellCodes = new Hashtable();
	private static Hashtable borderCodes = new Hashtable();
	private static Hashtable fontStyleCodes = new Hashtable();
	static {
		alignCodes.put(ALIGN_LEFT, "0");
		alignCodes.put(ALIGN_RIGHT, "2");
		alignCodes.put(ALIGN_CENTER, "1");
		alignCodes.put(ALIGN_TOP, "4");
		alignCodes.put(ALIGN_MIDDLE, "5");
		alignCodes.put(ALIGN_BOTTOM, "6");
		
		// Cell codes are single bits (1, 2, 4 and 8), with default as 0.
		cellCodes.put(CELL_ALIGN_RIGHT, "1");
		cellCodes.put(CELL_ALIGN_LEFT, "2");				
		cellCodes.put(TEXT_WRAP, "4");
		cellCodes.put(BACKGROUND_UNDERLYING, "8");
		cellCodes.put(DEFAULT_VALUE, "0");
		
		// Border codes are bit flags: top is 1, bottom 2, left 4 and right 8, and box is 15 = 1 +
		// 2 + 4 + 8, meaning all four sides.
		borderCodes.put(BORDER_LEFT, "4");
		borderCodes.put(BORDER_RIGHT, "8");
		borderCodes.put(BORDER_TOP, "1");
		borderCodes.put(BORDER_BOTTOM, "2");
		borderCodes.put(BORDER_BOX, "15");
		borderCodes.put(BORDER_NONE, "0");
		
		// Style codes combine the same way: bold 1 plus italic 2 gives bold italic 3, and
		// underline 4 and strikethru 8 are further bits.
		fontStyleCodes.put(FONT_NORMAL, "0");
		fontStyleCodes.put(FONT_BOLD, "1");
		fontStyleCodes.put(FONT_ITALIC, "2");
		fontStyleCodes.put(FONT_BOLD_ITALIC, "3");
		fontStyleCodes.put(FONT_STRIKETHRU, "8");
		fontStyleCodes.put(FONT_UNDERLINE, "4");
		
	}
}
