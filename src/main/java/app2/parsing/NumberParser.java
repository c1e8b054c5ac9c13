package app2.parsing;

/**
 * Reads numbers that a user typed.
 */
public class NumberParser {

	/**
	 * The whole number in the text, blanks around it ignored, or -1 when the text holds none.
	 */
	public static int parseInt(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}
}
