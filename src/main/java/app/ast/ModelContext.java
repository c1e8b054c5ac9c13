package app.ast;

import java.io.IOException;
import java.io.Reader;

/**
 * The character input of the Java source parser (app.ast2.JavaParser): the whole text of a
 * reader, read once.
 */
public class ModelContext {

    private final Reader reader;
    private String text;

    public ModelContext(Reader reader) {
        this.reader = reader;
    }

    /** The text of the reader; the reader is read on the first call. */
    public String getText() throws IOException {
        if (text == null) {
            StringBuilder buffer = new StringBuilder();
            char[] chars = new char[8192];
            for (int n; (n = reader.read(chars)) > 0;) {
                buffer.append(chars, 0, n);
            }
            text = buffer.toString();
        }
        return text;
    }
}
