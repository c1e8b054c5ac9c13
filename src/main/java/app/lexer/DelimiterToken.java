package app.lexer;

class DelimiterToken extends Token {
	DelimiterToken() {
		super(null);
	}
}
