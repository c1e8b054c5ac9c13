package app.ast;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

/**
 * The characters the token manager reads, with the line and column of each. The text is read
 * from the reader on first use; backup steps back over characters already read, and GetImage gives
 * the characters of the current token.
 */
public class CharStream {

    private Reader reader;
    /** The whole text, read on first use; bufferPos is the index of the last character read. */
    protected char[] buffer;
    protected int bufferSize;
    protected int bufferPos = -1;
    private int[] lines;
    private int[] columns;
    private int startLine;
    private int startColumn;
    private int tokenBegin;

    public CharStream(InputStream stream, int line, int column) {
        this(new InputStreamReader(stream), line, column);
    }

    public CharStream(Reader stream, int line, int column) {
        reset(stream, line, column);
    }

    public CharStream(InputStream stream, String encoding, int line, int column) throws UnsupportedEncodingException {
        this(reader(stream, encoding), line, column);
    }

    /** A null encoding reads the stream in the platform's default encoding. */
    private static Reader reader(InputStream stream, String encoding) throws UnsupportedEncodingException {
        return encoding == null ? new InputStreamReader(stream) : new InputStreamReader(stream, encoding);
    }

    public void reInit(Reader stream, int line, int column) {
        reset(stream, line, column);
    }

    public void reInit(InputStream stream, String encoding, int line, int column) throws UnsupportedEncodingException {
        reset(reader(stream, encoding), line, column);
    }

    public void reset(InputStream stream, int line, int column) {
        reset(new InputStreamReader(stream), line, column);
    }

    public void reset(Reader stream, int line, int column) {
        reader = stream;
        buffer = null;
        startLine = line;
        startColumn = column;
        tokenBegin = 0;
        bufferPos = -1;
    }

    private void load() throws IOException {
        if (buffer != null) {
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
        buffer = buff.toString().toCharArray();
        bufferSize = buffer.length;
        lines = new int[buffer.length];
        columns = new int[buffer.length];
        int line = startLine;
        int column = startColumn;
        for (int i = 0; i < buffer.length; i++) {
            lines[i] = line;
            columns[i] = column;
            // A "\r\n" pair ends one line; the '\n' after a '\r' is the last column of it.
            if (buffer[i] == '\n' || (buffer[i] == '\r' && (i + 1 == buffer.length || buffer[i + 1] != '\n'))) {
                line++;
                column = 1;
            } else {
                column++;
            }
        }
    }

    /** Starts a new token at the next character and returns that character. */
    public char BeginToken() throws IOException {
        tokenBegin = bufferPos + 1;
        return readChar();
    }

    public char readChar() throws IOException {
        load();
        if (bufferPos + 1 >= buffer.length) {
            throw new IOException("end of input");
        }
        return buffer[++bufferPos];
    }

    public void backup(int amount) {
        bufferPos -= amount;
    }

    public String GetImage() {
        return bufferPos < tokenBegin ? "" : new String(buffer, tokenBegin, bufferPos - tokenBegin + 1);
    }

    /** Reads the first character of a token. */
    public char beginToken() throws IOException {
        return BeginToken();
    }

    public String getImage() {
        return GetImage();
    }

    public int getBeginLine() {
        return buffer == null || buffer.length == 0 ? startLine : lines[Math.min(tokenBegin, buffer.length - 1)];
    }

    public int getBeginColumn() {
        return buffer == null || buffer.length == 0 ? startColumn : columns[Math.min(tokenBegin, buffer.length - 1)];
    }

    public int getEndLine() {
        return buffer == null || bufferPos < 0 ? startLine : lines[Math.min(bufferPos, buffer.length - 1)];
    }

    public int getEndColumn() {
        return buffer == null || bufferPos < 0 ? startColumn : columns[Math.min(bufferPos, buffer.length - 1)];
    }
}
