package app.messages;

import app.report.LogMessage;

/**
 * A log message telling of a failure an import or export met: the exception's text, as an error
 * (level 3) or as a warning (level 2).
 */
public class ErrorMessage extends LogMessage {

    private final Throwable failure;

    public ErrorMessage(Throwable failure, boolean error) {
        super(error ? 3 : 2, failure.getMessage() != null ? failure.getMessage() : failure.toString());
        this.failure = failure;
    }

    /** A message of the given level and text (the exception's text when null) about the failure. */
    public ErrorMessage(Throwable failure, boolean error, String text, int level) {
        super(level, text != null ? text : failure.getMessage() != null ? failure.getMessage() : failure.toString());
        this.failure = failure;
    }

    public Throwable getFailure() {
        return failure;
    }
}
