package app.lexer;

/** A token whose text names something of the handler it is read under. */
class HandlerToken extends Token {
	final Context handler;

	HandlerToken(String text, Context handler) {
		super(text);
		this.handler = handler;
	}
}
