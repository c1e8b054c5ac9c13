package app.lexer;

import app.parse.ParseSink;

/** A quoted string, with the sink its text is handed on to. */
class StringToken extends Token {
	final ParseSink sink;

	StringToken(String text, ParseSink sink) {
		super(text);
		this.sink = sink;
	}
}
