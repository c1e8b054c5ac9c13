package app.lexer;

class WordToken extends Token {
	WordToken(String text) {
		super(text);
	}
}
