package app.colors;

import java.awt.Color;

/**
 * The palette of colours that the colour choosers and cell editors offer: the plain
 * colours of java.awt.Color, from white to black, then the hues.
 */
public class ColorDefaults {

	private static final ColorDefaults DEFAULTS = new ColorDefaults(new Color[] {
			Color.WHITE, Color.LIGHT_GRAY, Color.GRAY, Color.DARK_GRAY, Color.BLACK,
			Color.RED, Color.PINK, Color.ORANGE, Color.YELLOW, Color.GREEN,
			Color.MAGENTA, Color.CYAN, Color.BLUE});

	private final Color[] colors;

	private ColorDefaults(Color[] colors) {
		this.colors = colors.clone();
	}

	/** The default palette. */
	public static ColorDefaults getDefaultColors() {
		return DEFAULTS;
	}

	public static ColorDefaults getPalette() {
		return DEFAULTS;
	}

	public static ColorDefaults getDefaults() {
		return DEFAULTS;
	}

	/** The color a new line, text or fill takes before one is chosen: black. */
	public static Color getDefaultColor() {
		return Color.BLACK;
	}

	public Color[] getColors() {
		return colors.clone();
	}
}
