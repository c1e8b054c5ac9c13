package app.lexer;

class BlockToken extends Token {
	BlockToken(String text) {
		super(text);
	}
}
