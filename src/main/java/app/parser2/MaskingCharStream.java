package app.parser2;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * SQL parser char stream implementation.
 */
class MaskingCharStream extends ScriptCharStream {

	public MaskingCharStream(InputStream input, String encoding, int startLine, int startColumn) throws UnsupportedEncodingException {
		super(input, encoding, startLine, startColumn);
	}

	/** Writes the string after the current buffer position, or spaces in its place when rewrite is false. */
	public void overwriteBuffer(String str, boolean rewrite) {
		// Writing starts one past bufferPos and wraps to 0 at bufferSize, since the buffer is
		// circular.
		int ix = bufferPos;
		for (int i = 0; i < str.length(); i++) {
			if (++ix == bufferSize)
				ix = 0;
			buffer[ix] = rewrite ? str.charAt(i) : ' ';
		}
	}
}
