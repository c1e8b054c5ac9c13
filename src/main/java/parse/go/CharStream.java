package parse.go;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

/**
 * The characters the generic-type lexer reads: the ODL parser's stream under the names this
 * parser and its token manager call, with an optional encoding for byte input.
 */
public class CharStream extends app.ast.CharStream {

    public CharStream(Reader stream, int line, int column) {
        super(stream, line, column);
    }

    public CharStream(InputStream stream, String encoding, int line, int column) throws UnsupportedEncodingException {
        super(reader(stream, encoding), line, column);
    }

    public void reInit(Reader stream, int line, int column) {
        reset(stream, line, column);
    }

    public void reInit(InputStream stream, String encoding, int line, int column) throws UnsupportedEncodingException {
        reset(reader(stream, encoding), line, column);
    }

    public char beginToken() throws java.io.IOException {
        return BeginToken();
    }

    public String getImage() {
        return GetImage();
    }

    private static Reader reader(InputStream stream, String encoding) throws UnsupportedEncodingException {
        return encoding == null ? new InputStreamReader(stream) : new InputStreamReader(stream, encoding);
    }
}
