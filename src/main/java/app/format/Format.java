package app.format;

import java.awt.Color;
import java.awt.Font;

/**
 * The format a shape of the shape editor was given: the font and colour of its text.
 */
public class Format {

    private final Font font;
    private final Color color;

    public Format(Font font, Color color) {
        this.font = font;
        this.color = color;
    }

    public Font getFont() { return font; }
    public Color getColor() { return color; }
}
