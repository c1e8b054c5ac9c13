package app.format.panel;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.ParsePosition;

/**
 * Reads and writes a margin length as a decimal number with up to two fraction digits.
 */
public class MarginFormatParser {

	private final DecimalFormat format = new DecimalFormat("0.0#");

	/**
	 * @throws ParseException when the text is not a whole number, such as "1.5cm" or "".
	 */
	public Double parse(String text) throws ParseException {
		String s = text == null ? "" : text.trim();
		ParsePosition pos = new ParsePosition(0);
		Number n = format.parse(s, pos);
		if (n == null || pos.getIndex() != s.length()) {
			throw new ParseException(s, pos.getErrorIndex() < 0 ? pos.getIndex() : pos.getErrorIndex());
		}
		return new Double(n.doubleValue());
	}

	public String format(Object value) {
		if (!(value instanceof Number)) {
			return "";
		}
		return format.format(((Number) value).doubleValue());
	}
}
