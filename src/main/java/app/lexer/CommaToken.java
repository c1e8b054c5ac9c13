package app.lexer;

class CommaToken extends Token {
	CommaToken() {
		super(null);
	}
}
