package app.lexer;

class ClassToken extends HandlerToken {
	ClassToken(String text, Context handler) {
		super(text, handler);
	}
}
