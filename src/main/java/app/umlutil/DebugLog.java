/*
 * Sends text to Logger.log behind a fixed debug prefix, with a bracketed tag for the kind of entry
 * (Fixed, Test, ERROR, Failed); logInfo instead wraps the text itself in brackets.
 */
package app.umlutil;

import app.util.Logger;

class DebugLog {

    public static void logInfo(String text) {
        Logger.log("VPSDE-Debug------[" + text + "]");
    }

    public static void logFixed(String text) {
        Logger.log("VPSDE-Debug------[Fixed] " + text);
    }

    public static void logTest(String text) {
        Logger.log("VPSDE-Debug------[Test] " + text);
    }

    public static void logError(String text) {
        Logger.log("VPSDE-Debug------[ERROR] " + text);
    }

    public static void logFailed(String text) {
        Logger.log("VPSDE-Debug------[Failed] " + text);
    }
}
