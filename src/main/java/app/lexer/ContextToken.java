package app.lexer;

class ContextToken extends HandlerToken {
	ContextToken(String text, Context handler) {
		super(text, handler);
	}
}
