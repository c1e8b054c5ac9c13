package app.documents;

/** A text document that takes only the text of a whole number (digits, a leading minus sign). */
public class IntegerDocument extends NumberDocument {

	@Override
	protected boolean accepts(String text) {
		return text.matches("-?\\d*");
	}
}
