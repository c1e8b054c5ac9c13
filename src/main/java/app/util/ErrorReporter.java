package app.util;

import java.awt.Component;

import app.dialog.Dialogs;

/**
 * Reports failures: thrown errors and missing targets go to the log, messages for the user to an
 * error dialog over the given component.
 */
public class ErrorReporter {

    private ErrorReporter() {
    }

    public static void report(Throwable t) {
        Logger.logException(t);
    }

    public static void report(Component parent, String message) {
        Dialogs.showError(parent, message);
    }

    /** Logs that the target a reference names could not be found. */
    public static void reportMissing(Object target) {
        Logger.warn("Target not found: " + target);
    }
}
