package app.lexer;

class KeywordToken extends Token {
	KeywordToken() {
		super(null);
	}
}
