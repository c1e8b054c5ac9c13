package sheet.api;

public class NumberStrings {

	/**
	 * Remove .0 suffix from a string that contains a single dot
	 * 
	 * @param s number as string, may be null
	 * @return the string without the suffix
	 */
	public static String stripTrailingZero(String s) {
		// The single-dot check leaves strings such as "1.2.0" untouched; "12.0" becomes "12",
		// "12.50" stays as is.
		if (s != null && s.endsWith(".0")
				&& s.indexOf(".") == s
						.lastIndexOf(".")) {
			return s.substring(0,
					s.length() - ".0".length());
		}
		return s;
	}

	/**
	 * Parse int from string
	 * 
	 * @param s number as string
	 * @return parsed value
	 */
	public static int parseInteger(String s) {
		// "7.0" parses to 7; null or any other fraction still throws NumberFormatException from
		// Integer.parseInt.
		return Integer.parseInt(stripTrailingZero(s));
	}
}
