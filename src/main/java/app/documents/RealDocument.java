package app.documents;

/** A text document that takes only the text of a decimal number (a leading minus sign, one point, an exponent). */
public class RealDocument extends NumberDocument {

	@Override
	protected boolean accepts(String text) {
		return text.matches("-?\\d*\\.?\\d*([eE][-+]?\\d*)?");
	}
}
