package app.lexer;

class AssignToken extends Token {
	AssignToken() {
		super(null);
	}
}
