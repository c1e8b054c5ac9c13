package app.layout;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.text.AttributedString;
import java.util.ArrayList;
import java.util.List;

/**
 * Word-wraps a paragraph of text into lines no wider than a width, measured with a graphics
 * context's font rendering.
 */
public final class TextLayoutHelper {

	private TextLayoutHelper() {
	}

	/**
	 * The lines of text wrapped at width in font, in order; each covers the next characters of the
	 * text, so their character counts add up to its length. An empty text gives no lines.
	 */
	public static TextLayout[] layoutText(String text, Graphics2D g2d, double width, Font font) {
		if (text == null || text.length() == 0) {
			return new TextLayout[0];
		}
		AttributedString styled = new AttributedString(text);
		styled.addAttribute(TextAttribute.FONT, font);
		LineBreakMeasurer measurer = new LineBreakMeasurer(styled.getIterator(), g2d.getFontRenderContext());
		float wrap = (float) Math.max(1.0, Math.min(width, Float.MAX_VALUE));
		List<TextLayout> lines = new ArrayList<TextLayout>();
		while (measurer.getPosition() < text.length()) {
			lines.add(measurer.nextLayout(wrap));
		}
		return lines.toArray(new TextLayout[lines.size()]);
	}
}
