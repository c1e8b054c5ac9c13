package app.lexer;

class NewlineToken extends Token {
	NewlineToken() {
		super(null);
	}
}
