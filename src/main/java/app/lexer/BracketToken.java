package app.lexer;

class BracketToken extends Token {
	BracketToken() {
		super(null);
	}
}
