package app.text;

import java.awt.FontMetrics;

import javax.swing.SwingUtilities;

/**
 * Cuts a text to the width it is drawn in.
 */
public final class TextFitter {

	private static final String ELLIPSIS = "...";

	private TextFitter() {
	}

	/**
	 * The text itself where it fits the width in the font, else its longest beginning that fits
	 * with "..." after it ("..." alone where nothing more fits).
	 */
	public static String fit(String text, int width, FontMetrics metrics) {
		if (SwingUtilities.computeStringWidth(metrics, text) <= width) {
			return text;
		}
		int end = text.length();
		while (end > 0 && SwingUtilities.computeStringWidth(metrics, text.substring(0, end) + ELLIPSIS) > width) {
			end--;
		}
		return text.substring(0, end) + ELLIPSIS;
	}
}
