package app.format;

/**
 * Puts a text that spans several lines on one line, the lines joined by a separator.
 */
public class TextFormatter {

	public String format(String text, String separator) {
		if (text == null) {
			return null;
		}
		String[] lines = text.split("\r\n|\r|\n");
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < lines.length; i++) {
			if (i > 0) {
				sb.append(separator == null ? "" : separator);
			}
			sb.append(lines[i]);
		}
		return sb.toString();
	}
}
