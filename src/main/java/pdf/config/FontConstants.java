/*
 * Lists the standard font and style names a user can pick and converts them to integer codes.
 * Names the tables do not hold fall back to Helvetica and the normal style.
 */
package pdf.config;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Hashtable;

public class FontConstants {
	public static final String FONT_HELVETICA = "Helvetica";
	public static final String FONT_COURIER = "Courier";
	public static final String FONT_SYMBOL = "Symbol";
	public static final String FONT_TIMES_NEW_ROMAN = "TimesNewRoman";
	public static final String FONT_ZAPFDINGBATS = "Zapfdingbats";
	public static final String FONT_DEFAULT_LABEL = "(Default)";
	
	/**
	 * Defaults used when nothing is chosen. Helvetica's code 1 is also what getFontCode returns
	 * for unknown names.
	 */
	public static final float DEFAULT_FONT_SIZE = 10f;
	public static final String DEFAULT_FONT_NAME = "Helvetica";
	public static final int DEFAULT_FONT_STYLE = 0;
	public static final Color DEFAULT_COLOR = Color.black;
					
	public static final String STYLE_BOLD = "Bold";
	public static final String STYLE_BOLD_ITALIC = "Bold + Italic";
	public static final String STYLE_ITALIC = "Italic";
	public static final String STYLE_NORMAL = "Normal";
	public static final String STYLE_STRIKETHRU = "Strikethru";	
	public static final String STYLE_UNDERLINE = "Underline";

	private static Hashtable fontCodes = new Hashtable();
	private static Hashtable styleCodes = new Hashtable();
	static {
		fontCodes.put(FONT_COURIER, new Integer(0));
		fontCodes.put(FONT_HELVETICA, new Integer(1));
		fontCodes.put(FONT_TIMES_NEW_ROMAN, new Integer(2));
		fontCodes.put(FONT_SYMBOL, new Integer(3));
		fontCodes.put(FONT_ZAPFDINGBATS, new Integer(4));

		// Style codes are bit flags: bold 1 and italic 2 combine to 3, underline is 4 and
		// strikethru 8.
		styleCodes.put(STYLE_BOLD, new Integer(1));
		styleCodes.put(STYLE_BOLD_ITALIC, new Integer(3));
		styleCodes.put(STYLE_ITALIC, new Integer(2));
		styleCodes.put(STYLE_NORMAL, new Integer(0));
		styleCodes.put(STYLE_STRIKETHRU, new Integer(8));
		styleCodes.put(STYLE_UNDERLINE, new Integer(4));
	}

	/**
	 * Returns the list of font names
	 * 
	 * @return	String[] 
	 */
	public static String[] getFontNames(String locale) {
		// For a null or English locale the array holds the five font names in Hashtable order,
		// with (Default) in the last slot, six entries in all. Any other locale gets (Default)
		// alone.
		String[] result = null;
		if(locale == null || locale.equals("English")) {
			result = new String[fontCodes.size() + 1];
			Enumeration keys = fontCodes.keys();
			
			int counter = 0;
			while(keys.hasMoreElements()) {
				String key = (String) keys.nextElement();			
				if(key != null && key.length()>0) {
						result[counter] = key;
					counter++;
				}
			}
			result[result.length -1] = FONT_DEFAULT_LABEL;

		} else {
			result = new String[]{FONT_DEFAULT_LABEL};
		}
		return result;
	}

	/**
	 * Returns the list of style names
	 * 
	 * @return	String[] 
	 */
	public static String[] getStyleNames() {
		// The six style names, in Hashtable enumeration order.
		String[] result = new String[styleCodes.size()];
		int counter = 0;
		Enumeration keys = styleCodes.keys();
		while(keys.hasMoreElements()) {
			String key = (String) keys.nextElement();			
			if(key != null && key.length()>0) {
				result[counter] = key;
				counter++;
			}
		}
		return result;
	}
	
	/**
	 * Returns the integer value corresponding to a font
	 * 
	 * @param name
	 * @return	int 
	 */
	public static int getFontCode(String name) {
		// Null or unknown names give 1, Helvetica's code, so an unrecognised font falls back to
		// the default font.
		if(name != null) {
			Object value = fontCodes.get(name);
			if(value == null) {
				return 1;
			} else {
				return ((Integer)value).intValue();
			}
		}
		return 1;
	}

	/**
	 * Returns the integer value corresponding to a font style
	 * 
	 * @param name
	 * @return	int 
	 */
	public static int getStyleCode(String name) {
		// Null or unknown names give 0, the Normal code, matching DEFAULT_FONT_STYLE.
		if(name != null) {
			Object value = styleCodes.get(name);
			if(value == null) {
				return 0;
			} else {
				return ((Integer)value).intValue();
			}
		}
		return 0;
	}

}
