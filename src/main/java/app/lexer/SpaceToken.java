package app.lexer;

class SpaceToken extends Token {
	SpaceToken() {
		super(null);
	}
}
