package app.parser2;

import java.io.InputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

import app.ast.CharStream;

/**
 * The characters of the SQL text for the token manager, with the line and column of each: the
 * char stream of app.ast under the names the SQL token manager and parser call.
 */
public class ScriptCharStream extends CharStream {

	public ScriptCharStream(Reader stream, int startLine, int startColumn) {
		super(stream, startLine, startColumn);
	}

	public ScriptCharStream(InputStream stream, String encoding, int startLine, int startColumn)
			throws UnsupportedEncodingException {
		super(stream, encoding, startLine, startColumn);
	}
}
