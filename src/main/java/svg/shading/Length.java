package svg.shading;

/**
 * SVG lengths: a number and an optional unit, turned into user units (pixels at 96 per inch).
 * Font-relative units (em, ex, %) take the font size they are relative to.
 */
public final class Length {

    /** The font size that a length relative to no other font is taken against. */
    public static final double DEFAULT_FONT_SIZE = 12d;

    private Length() {
    }

    /** An absolute length ("20", "20px", "1in", "5mm"); em and ex count against the default font size. */
    public static double parse(String value) {
        return parseLength(value, DEFAULT_FONT_SIZE);
    }

    /** The length, or the given default when the text is empty or no length. */
    public static double parseOrDefault(String value, double defaultValue) {
        try {
            return parse(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** A length whose em, ex and % count against the given font size. */
    public static double parseLength(String value, double fontSize) {
        String s = value.trim().toLowerCase();
        String[] units = { "px", "pt", "pc", "mm", "cm", "in", "em", "ex", "%" };
        double[] perUnit = { 1d, 96d / 72d, 16d, 96d / 25.4d, 96d / 2.54d, 96d, fontSize, fontSize / 2d, fontSize / 100d };
        for (int i = 0; i < units.length; i++) {
            if (s.endsWith(units[i])) {
                return Double.parseDouble(s.substring(0, s.length() - units[i].length()).trim()) * perUnit[i];
            }
        }
        return Double.parseDouble(s);
    }

    /** A font size, relative units against the default font size. */
    public static double resolve(String value) {
        return parseLength(value, DEFAULT_FONT_SIZE);
    }

    /** A length whose relative units count against the given font size. */
    public static double resolveRelative(String value, double fontSize) {
        return parseLength(value, fontSize);
    }
}
