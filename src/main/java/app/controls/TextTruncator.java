package app.controls;

import java.awt.FontMetrics;

/**
 * Cuts a text to the width it is painted in. The metrics measure the text at its unscaled size;
 * the scale is the ratio the text is painted at (a diagram's zoom), so the text fits when its
 * measured width times the scale stays within the width given.
 */
public class TextTruncator {

	private static final String ELLIPSIS = "...";

	/** The text where it fits, else its longest start that fits with "..." after it. */
	public static String truncate(String text, FontMetrics metrics, double maxWidth, double cushionScale) {
		if (text == null || metrics.stringWidth(text) * cushionScale <= maxWidth) {
			return text;
		}
		int end = text.length();
		while (end > 0 && metrics.stringWidth(text.substring(0, end) + ELLIPSIS) * cushionScale > maxWidth) {
			end--;
		}
		return text.substring(0, end) + ELLIPSIS;
	}
}
