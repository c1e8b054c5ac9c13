package app.lexer;

class OperatorToken extends Token {
	OperatorToken() {
		super(null);
	}
}
