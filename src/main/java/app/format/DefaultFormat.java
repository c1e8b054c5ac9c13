package app.format;

import app.text.TextFormat;
import app2.text.FontSizeLimits;

/**
 * The text format that a shape without a format of its own shows (Arial, 12 points, plain,
 * black), with the point sizes a user may give a font.
 */
public class DefaultFormat extends TextFormat {

    public static final int MIN_SIZE = FontSizeLimits.MIN;
    public static final int MAX_SIZE = FontSizeLimits.MAX;
}
