package app.lexer;

/**
 * A token that Tokenizer reads: its kind is its class, its text the characters matched (null for
 * the kinds whose text is fixed).
 */
abstract class Token {
	final String text;

	Token(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}
