package app.syntax;

import java.io.IOException;
import java.io.Reader;

/**
 * The characters of a C++ source for SourceTokenManager, read one at a time with the line and
 * column (from 1) of each, and one character of look-ahead.
 */
public class SourceCharStream {

    private final Reader reader;
    private int peeked = -2;
    private int line = 1;
    private int column = 0;
    private int lastLine = 1;
    private int lastColumn = 0;

    public SourceCharStream(Reader reader) {
        this.reader = reader;
    }

    /** The next character without taking it, or -1 at the end. */
    public int peek() throws IOException {
        if (peeked == -2)
            peeked = reader.read();
        return peeked;
    }

    /** Takes the next character, or answers -1 at the end. */
    public int read() throws IOException {
        int c = peek();
        peeked = -2;
        if (c < 0)
            return c;
        if (c == '\n') {
            line++;
            column = 0;
        } else {
            column++;
        }
        lastLine = c == '\n' ? line - 1 : line;
        lastColumn = c == '\n' ? lastColumn + 1 : column;
        return c;
    }

    /** The line of the next character. */
    public int getLine() {
        return line;
    }

    /** The column of the next character. */
    public int getColumn() {
        return column + 1;
    }

    /** The line of the character last read. */
    public int getEndLine() {
        return lastLine;
    }

    /** The column of the character last read. */
    public int getEndColumn() {
        return lastColumn;
    }
}
