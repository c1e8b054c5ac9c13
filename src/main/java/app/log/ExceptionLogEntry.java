package app.log;

import app.report.LogMessage;

/**
 * An error line of an export log that a thrown exception caused: its text is the exception's
 * message (or its class name when it has none), and the exception stays at hand so the log can
 * print its stack trace. The flag tells whether the line pops up for the user.
 */
public class ExceptionLogEntry extends LogMessage {

    private final Throwable throwable;

    public ExceptionLogEntry(Throwable throwable, boolean popup) {
        super(4, describe(throwable));
        this.throwable = throwable;
        setPopup(popup);
    }

    public Throwable getThrowable() {
        return throwable;
    }

    private static String describe(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        String message = throwable.getMessage();
        return message != null ? message : throwable.getClass().getName();
    }
}
