/*
 * Base for the element checkers. The constructor binds the shared log dispatcher and the
 * error-message catalogue. Subclasses either pass a ready ErrorReport to report, or let
 * reportProblem wrap a text, a severity and an element into a CheckProblem; both go to the same
 * dispatcher.
 */
package app.validation;

import app.dispatch.ModelHandler;
import v.errors.ErrorMessages;
import app.message.ErrorReport;
import app.message.LogDispatcher;
import app.model.ModelElement3;

public abstract class Checker implements ModelHandler {
    /** Destination for check problems. */
    private LogDispatcher eventSink;
    
    protected ErrorMessages messages;
    
    public int warningSeverity;
    public int errorSeverity;
    
    public Checker() {
        eventSink = LogDispatcher.getInstance();
        messages = ErrorMessages.getInstance();
        warningSeverity = messages.classErrorCode;
        errorSeverity = messages.memberErrorCode;
    }

    protected void reportProblem(ModelElement3 element, String message,
            int severity) {
        CheckProblem ck = new CheckProblem();
        ck.setMessage(message);
        ck.setSeverity(severity);
        ck.setElement(element);
        eventSink.dispatch(ck);
    }

    protected void report(ErrorReport message) {
        eventSink.dispatch(message);
    }
}
