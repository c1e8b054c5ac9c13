package app.repository;

import app.model.ModelElement3;

/**
 * Reads what the model's repositories keep for a report.
 */
public class ModelRepositories {

	private ModelRepositories() {
	}

	/** The text a use case statement is listed by: its text, else its name. */
	public static String labelOf(ModelElement3 statement) {
		String text = statement.getModelPropertyAsString("text");
		return text != null && text.length() > 0 ? text : statement.getName();
	}
}
