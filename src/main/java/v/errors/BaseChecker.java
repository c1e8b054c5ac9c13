/*
 * Shared reporting for the checkers: each report is built here or by ErrorMessages and then handed
 * to the LogDispatcher singleton.
 */
package v.errors;

import app.message.ErrorReport;
import app.message.LogDispatcher;
import app.model.ErrorMessage;
import app.model.ModelElement3;

/**
 * Base of the modifier checkers; found errors go to the shared dispatcher.
 */
public abstract class BaseChecker {

	protected static ErrorMessages errorMessages = ErrorMessages.getInstance();
	protected LogDispatcher errorCollector = LogDispatcher.getInstance();
	
	/**
	 * Builds an ErrorMessage that carries the given owner, text and code, then sends it through
	 * addError like any other report.
	 */
	protected void reportError(ModelElement3 owner, String message, int code) {
		ErrorMessage error = new ErrorMessage();
		error.setMessage(message);
		error.setElement(owner);
		error.setCode(code);
		addError(error);
	}
	
	protected void addError(ErrorReport error) {
		errorCollector.dispatch(error);
	}
}
