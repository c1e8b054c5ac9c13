package app.lexer;

class ColonToken extends Token {
	ColonToken() {
		super(null);
	}
}
