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
        String[][] units = { { "px", "1" }, { "pt", "1.333333333333" }, { "pc", "16" }, { "mm", "3.779527559" },
                { "cm", "37.79527559" }, { "in", "96" }, { "em", "" }, { "ex", "" }, { "%", "" } };
        for (String[] u : units) {
            if (s.endsWith(u[0])) {
                double n = Double.parseDouble(s.substring(0, s.length() - u[0].length()).trim());
                switch (u[0]) {
                    case "em": return n * fontSize;
                    case "ex": return n * fontSize / 2d;
                    case "%": return n * fontSize / 100d;
                    default: return n * Double.parseDouble(u[1]);
                }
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
