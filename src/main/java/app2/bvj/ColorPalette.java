package app2.bvj;

import java.awt.Color;

/**
 * The colors a palette button offers, in order; the first is the color a new button shows.
 */
public class ColorPalette {

	private static final ColorPalette DEFAULT = new ColorPalette(new Color[] { Color.WHITE, Color.BLACK,
			Color.GRAY, Color.RED, Color.ORANGE, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA });

	private final Color[] colors;

	public ColorPalette(Color[] colors) {
		this.colors = colors.clone();
	}

	/** The palette of the standard colors, starting with white. */
	public static ColorPalette defaultPalette() {
		return DEFAULT;
	}

	public Color getColor(int index) {
		return colors[index];
	}
}
