/*
 * Formats names with a prefix and suffix held in static fields, which setLabels replaces for every
 * caller.
 */
package license.ui;

import app.i18n.LanguageManager;

public class LicenseNameFormatter {
    private static String prefix;
    private static String suffix;

    public static void setLabels(String prefix, String suffix) {
        LicenseNameFormatter.prefix = prefix;
        LicenseNameFormatter.suffix = suffix;
    }

    public static String formatEditionName(String editionName) {
        return LanguageManager.getInstance().translate(prefix) + " " +
            LanguageManager.getInstance().translate(editionName) + ((suffix != null) ? " (" + suffix + ")" : "");
    }

    public static String decorateName(String baseName) {
        // Inserting the suffix first and then the prefix at index 0 gives "P S X" for prefix P,
        // suffix S and base X.
        StringBuffer buffer = new StringBuffer(baseName);
        if (suffix != null) buffer.insert(0, suffix + " ");
        if (prefix != null) buffer.insert(0, prefix + " ");
        return buffer.toString();
    }
}
