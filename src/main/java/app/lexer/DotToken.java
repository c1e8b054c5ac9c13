package app.lexer;

class DotToken extends Token {
	DotToken() {
		super(null);
	}
}
