/*
 * Writes debug log lines about system font loading while a static switch is on. The start message
 * lists each character code of the font name. For example, "Ab" logs "Start Load System Font: Ab:
 * , 65, 98".
 */
package app.menu6;

import app.util.Logger;

public class FontLoadLogger {

    private static boolean debug = false;

    public static void setDebug(boolean debug) {
        FontLoadLogger.debug = debug;
    }

    public static void logFontLoad(String font) {
        // A null font name is skipped even while debug logging is on.
        if (debug && font != null) {
            StringBuffer fontCodes = new StringBuffer("Start Load System Font: " + font + ": ");
            int l = font.length();
            for (int i = 0; i < l; i++) {
                fontCodes.append(", " + (int) font.charAt(i));
            }
            Logger.debug(fontCodes.toString());
        }
    }

    public static void logFontLoaded(String font) {
        if (debug) {
            Logger.debug("Success Load System Font: " + font);
        }
    }

}
