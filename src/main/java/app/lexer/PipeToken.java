package app.lexer;

class PipeToken extends Token {
	PipeToken() {
		super(null);
	}
}
