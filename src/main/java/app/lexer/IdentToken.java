package app.lexer;

class IdentToken extends Token {
	IdentToken(String text) {
		super(text);
	}
}
