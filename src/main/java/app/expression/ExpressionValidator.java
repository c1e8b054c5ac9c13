package app.expression;

/**
 * Checks the text of a floating point number tagged value.
 */
public final class ExpressionValidator {

	private ExpressionValidator() {
	}

	/** Throws NumberFormatException when the text is not a number. */
	public static void validate(String text) {
		Double.parseDouble(text.trim());
	}
}
