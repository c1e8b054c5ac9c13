package cpp.parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

/**
 * The characters the preprocessor's lexer reads: the character stream of app.ast, read from a
 * stream in a named encoding (the program's own when none is named), under the names this lexer
 * and parser call.
 */
public class CharStream extends app.ast.CharStream {

    public CharStream(InputStream stream, String encoding, int line, int column) throws UnsupportedEncodingException {
        super(reader(stream, encoding), line, column);
    }

    public CharStream(Reader stream, int line, int column) {
        super(stream, line, column);
    }

    private static Reader reader(InputStream stream, String encoding) throws UnsupportedEncodingException {
        return encoding == null ? new InputStreamReader(stream) : new InputStreamReader(stream, encoding);
    }

    public void reInit(InputStream stream, String encoding, int line, int column) throws UnsupportedEncodingException {
        reset(reader(stream, encoding), line, column);
    }

    public void reInit(Reader stream, int line, int column) {
        reset(stream, line, column);
    }

    public char beginToken() throws IOException {
        return BeginToken();
    }

    public String getImage() {
        return GetImage();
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
