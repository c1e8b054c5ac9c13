package app.rulefamily;

import java.util.ArrayList;
import java.util.List;

/** The remarks made while a rule family was written back to the model. */
public class ValidationResult {

	private final List<ValidationMessage> messages = new ArrayList<ValidationMessage>();

	void add(String text) {
		messages.add(new ValidationMessage(text));
	}

	public ValidationMessage[] getMessages() {
		return messages.toArray(new ValidationMessage[messages.size()]);
	}
}
