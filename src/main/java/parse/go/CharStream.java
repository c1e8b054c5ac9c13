package parse.go;

import java.io.InputStream;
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
        super(stream, encoding, line, column);
    }
}
