package app.util;

import java.awt.GraphicsEnvironment;

/**
 * The names of the font families installed on this machine, as font pickers and combo boxes list
 * them. The list is read once; callers may not change the array.
 */
public final class FontFamilies {

    private static String[] names;

    private FontFamilies() {
    }

    public static synchronized String[] getFamilyNames() {
        if (names == null)
            names = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
        return names;
    }

    public static String[] getFontNames() {
        return getFamilyNames();
    }

    public static String[] getNames() {
        return getFamilyNames();
    }
}
