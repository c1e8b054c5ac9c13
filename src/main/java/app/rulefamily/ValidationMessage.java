package app.rulefamily;

/** A remark on a rule family that was written back to the model. */
public class ValidationMessage {

	private final String text;

	public ValidationMessage(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
