package app.colorchooser;

import java.awt.Color;

/** The colours that have names: those of java.awt.Color, named as it names them. */
public class NamedColors {

    private static final NamedColor[] COLORS = {
            new NamedColor("White", Color.WHITE), new NamedColor("Light Gray", Color.LIGHT_GRAY),
            new NamedColor("Gray", Color.GRAY), new NamedColor("Dark Gray", Color.DARK_GRAY),
            new NamedColor("Black", Color.BLACK), new NamedColor("Red", Color.RED),
            new NamedColor("Pink", Color.PINK), new NamedColor("Orange", Color.ORANGE),
            new NamedColor("Yellow", Color.YELLOW), new NamedColor("Green", Color.GREEN),
            new NamedColor("Magenta", Color.MAGENTA), new NamedColor("Cyan", Color.CYAN),
            new NamedColor("Blue", Color.BLUE) };

    /** The named colour of the same red, green and blue; null where the colour has no name. */
    public static NamedColor find(Color color) {
        for (NamedColor named : COLORS) {
            if (named.getColor().getRGB() == color.getRGB()) {
                return named;
            }
        }
        return null;
    }
}
