package cpp.parser;

import java.io.InputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

/**
 * The characters the preprocessor's lexer reads: the character stream of app.ast, read from a
 * stream in a named encoding (the program's own when none is named), under the names this lexer
 * and parser call.
 */
public class CharStream extends app.ast.CharStream {

    public CharStream(InputStream stream, String encoding, int line, int column) throws UnsupportedEncodingException {
        super(stream, encoding, line, column);
    }

    public CharStream(Reader stream, int line, int column) {
        super(stream, line, column);
    }

    public int beginLine() {
        return getBeginLine();
    }

    public int beginColumn() {
        return getBeginColumn();
    }

    public int endLine() {
        return getEndLine();
    }

    public int endColumn() {
        return getEndColumn();
    }
}
