package app.lexer;

class LabelToken extends Token {
	LabelToken(String text) {
		super(text);
	}
}
