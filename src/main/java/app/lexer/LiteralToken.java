package app.lexer;

class LiteralToken extends Token {
	LiteralToken(String text) {
		super(text);
	}
}
