package app.lexer;

class TextToken extends Token {
	TextToken(String text) {
		super(text);
	}
}
