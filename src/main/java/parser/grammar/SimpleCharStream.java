package parser.grammar;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

/**
 * The characters of the input that {@link GrammarTokenizer} reads, held whole, with the line and
 * column the first one stands at.
 */
public class SimpleCharStream {

    private String text;
    private int line;
    private int column;

    public SimpleCharStream(InputStream stream, String encoding, int line, int column) throws UnsupportedEncodingException {
        reInit(stream, encoding, line, column);
    }

    public SimpleCharStream(Reader reader, int line, int column) {
        reInit(reader, line, column);
    }

    public void reInit(InputStream stream, String encoding, int line, int column) throws UnsupportedEncodingException {
        reInit(encoding == null ? new InputStreamReader(stream) : new InputStreamReader(stream, encoding), line, column);
    }

    public void reInit(Reader reader, int line, int column) {
        StringBuilder buffer = new StringBuilder();
        char[] chars = new char[8192];
        try {
            for (int n; (n = reader.read(chars)) > 0; ) {
                buffer.append(chars, 0, n);
            }
        } catch (IOException e) {
            throw new CategoriesRenderer("Cannot read the input: " + e.getMessage());
        }
        text = buffer.toString();
        this.line = line;
        this.column = column;
    }

    public String getText() {
        return text;
    }

    public int getBeginLine() {
        return line;
    }

    public int getBeginColumn() {
        return column;
    }
}
