package app.colorchooser;

import java.awt.Color;

import app.colors.ColorDefaults;

/** The colours a colour chooser offers as swatches. */
public class ColorPalette {

    private static final ColorPalette DEFAULT = new ColorPalette(ColorDefaults.getDefaultColors().getColors());

    private final Color[] colors;

    public ColorPalette(Color[] colors) {
        this.colors = colors.clone();
    }

    /** The palette of the application's default colours (ColorDefaults). */
    public static ColorPalette getDefault() {
        return DEFAULT;
    }

    /** The color a chooser starts with (ColorDefaults.getDefaultColor). */
    public static Color getDefaultColor() {
        return ColorDefaults.getDefaultColor();
    }

    public Color[] getColors() {
        return colors.clone();
    }
}
