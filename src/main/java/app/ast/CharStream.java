package app.ast;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * The characters the token manager reads, with the line and column of each. The text is read
 * from the reader on first use; backup steps back over characters already read, and GetImage gives
 * the characters of the current token.
 */
public class CharStream {

    private Reader reader;
    private char[] text;
    private int[] lines;
    private int[] columns;
    private int startLine;
    private int startColumn;
    private int tokenBegin;
    private int pos = -1;

    public CharStream(InputStream stream, int line, int column) {
        this(new InputStreamReader(stream), line, column);
    }

    public CharStream(Reader stream, int line, int column) {
        reset(stream, line, column);
    }

    public void reset(InputStream stream, int line, int column) {
        reset(new InputStreamReader(stream), line, column);
    }

    public void reset(Reader stream, int line, int column) {
        reader = stream;
        text = null;
        startLine = line;
        startColumn = column;
        tokenBegin = 0;
        pos = -1;
    }

    private void load() throws IOException {
        if (text != null) {
            return;
        }
        if (reader == null) {
            throw new IOException("no input");
        }
        StringBuilder buff = new StringBuilder();
        char[] chunk = new char[4096];
        for (int n; (n = reader.read(chunk)) != -1;) {
            buff.append(chunk, 0, n);
        }
        text = buff.toString().toCharArray();
        lines = new int[text.length];
        columns = new int[text.length];
        int line = startLine;
        int column = startColumn;
        for (int i = 0; i < text.length; i++) {
            lines[i] = line;
            columns[i] = column;
            // A "\r\n" pair ends one line; the '\n' after a '\r' is the last column of it.
            if (text[i] == '\n' || (text[i] == '\r' && (i + 1 == text.length || text[i + 1] != '\n'))) {
                line++;
                column = 1;
            } else {
                column++;
            }
        }
    }

    /** Starts a new token at the next character and returns that character. */
    public char BeginToken() throws IOException {
        tokenBegin = pos + 1;
        return readChar();
    }

    public char readChar() throws IOException {
        load();
        if (pos + 1 >= text.length) {
            throw new IOException("end of input");
        }
        return text[++pos];
    }

    public void backup(int amount) {
        pos -= amount;
    }

    public String GetImage() {
        return pos < tokenBegin ? "" : new String(text, tokenBegin, pos - tokenBegin + 1);
    }

    public int getBeginLine() {
        return text == null || text.length == 0 ? startLine : lines[Math.min(tokenBegin, text.length - 1)];
    }

    public int getBeginColumn() {
        return text == null || text.length == 0 ? startColumn : columns[Math.min(tokenBegin, text.length - 1)];
    }

    public int getEndLine() {
        return text == null || pos < 0 ? startLine : lines[Math.min(pos, text.length - 1)];
    }

    public int getEndColumn() {
        return text == null || pos < 0 ? startColumn : columns[Math.min(pos, text.length - 1)];
    }
}
