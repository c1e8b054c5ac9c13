package app.errors;

import java.io.PrintWriter;
import java.io.StringWriter;

import app.report.LogMessage;

/**
 * The report of a failure that an exception caused: its text is the exception's, its details the
 * stack trace.
 */
public class ErrorStatus extends LogMessage {

    public ErrorStatus(Throwable cause) {
        super(String.valueOf(cause), traceOf(cause));
        setElement(cause);
    }

    private static String traceOf(Throwable cause) {
        StringWriter out = new StringWriter();
        if (cause != null) {
            cause.printStackTrace(new PrintWriter(out));
        }
        return out.toString();
    }
}
