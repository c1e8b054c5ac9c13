package app.dependents;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the input errors that the pages and editors of a specification window report while
 * they are validated, in the order reported.
 */
public class Context {

	private final List<FieldError> errors = new ArrayList<FieldError>();

	public void addError(FieldError error) {
		errors.add(error);
	}

	public void register(FieldError error) {
		addError(error);
	}

	public FieldError getError(int index) {
		return errors.get(index);
	}

	public FieldError[] getErrors() {
		return errors.toArray(new FieldError[errors.size()]);
	}
}
