package app.briralia.importer;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * The sizes the text based sequence diagram import gives the elements it makes, measured with the
 * font diagram elements show their names in: a lifeline's head is as wide as its name, a note as
 * its longest line and as high as its lines, a message's text as wide as it is written.
 */
public class DefaultElementSizes implements ElementSizes {

	/** The font diagram elements show their names in. */
	private static final Font FONT = new Font(Font.DIALOG, Font.PLAIN, 11);

	private static final int PADDING = 20;

	private final FontMetrics metrics;

	public DefaultElementSizes() {
		Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
		metrics = g.getFontMetrics(FONT);
		g.dispose();
	}

	/** The width of the text. */
	public int getStepCount(String text) {
		return text == null ? 0 : metrics.stringWidth(text);
	}

	/** The size an element of the type takes when nothing in it asks for more. */
	public Dimension getDimension(String elementType) {
		if ("Activation".equals(elementType)) {
			return new Dimension(9, 30);
		}
		if ("NOTE".equals(elementType)) {
			return new Dimension(100, 50);
		}
		return new Dimension(80, 40);
	}

	public Dimension getPreferredDimension(String elementType) {
		return getDimension(elementType);
	}

	public Dimension getLifeLineSize(String name) {
		Dimension size = getDimension("InteractionLifeLine");
		size.width = Math.max(size.width, getStepCount(name) + PADDING);
		return size;
	}

	public Dimension getNoteSize(String text) {
		Dimension size = getDimension("NOTE");
		String[] lines = text == null ? new String[0] : text.split("\n", -1);
		int width = 0;
		for (String line : lines) {
			width = Math.max(width, getStepCount(line));
		}
		size.width = Math.max(size.width, width + PADDING);
		size.height = Math.max(size.height, lines.length * metrics.getHeight() + PADDING);
		return size;
	}
}
