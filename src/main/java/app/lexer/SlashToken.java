package app.lexer;

class SlashToken extends Token {
	SlashToken(String text) {
		super(text);
	}
}
