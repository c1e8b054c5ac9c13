package app.lexer;

class ArrowToken extends Token {
	ArrowToken() {
		super(null);
	}
}
