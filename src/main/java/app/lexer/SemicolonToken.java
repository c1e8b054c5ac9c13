package app.lexer;

class SemicolonToken extends Token {
	SemicolonToken() {
		super(null);
	}
}
