package app.lexer;

class NumberToken extends Token {
	NumberToken(String text) {
		super(text);
	}
}
