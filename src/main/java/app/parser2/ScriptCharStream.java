package app.parser2;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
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
		super(reader(stream, encoding), startLine, startColumn);
	}

	public void reInit(Reader stream, int startLine, int startColumn) {
		reset(stream, startLine, startColumn);
	}

	public void reInit(InputStream stream, String encoding, int startLine, int startColumn)
			throws UnsupportedEncodingException {
		reset(reader(stream, encoding), startLine, startColumn);
	}

	/** A null encoding reads the stream in the platform's default encoding. */
	private static Reader reader(InputStream stream, String encoding) throws UnsupportedEncodingException {
		return encoding == null ? new InputStreamReader(stream) : new InputStreamReader(stream, encoding);
	}

	/** Reads the first character of a token. */
	public char beginToken() throws IOException {
		return BeginToken();
	}

	public String getImage() {
		return GetImage();
	}
}
