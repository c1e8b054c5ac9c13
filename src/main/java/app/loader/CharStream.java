package app.loader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

/**
 * The characters of a DDL script as the token manager reads them: a ring buffer (buffer, bufpos
 * the last character read, bufsize) that keeps what was read, so the reader can back up and read
 * it again, with each character's line and column. A token is at most bufsize characters long.
 */
public class CharStream {
    protected int bufsize = 1 << 16;
    protected char[] buffer = new char[bufsize];
    protected int bufpos = -1;
    private int[] bufline = new int[bufsize];
    private int[] bufcolumn = new int[bufsize];
    private int tokenBegin;
    /** Characters backed up and not yet read again. */
    private int inBuf;
    private int line, column;
    private boolean prevCR, prevLF;
    private Reader reader;

    public CharStream(InputStream in, String encoding, int startLine, int startColumn) throws UnsupportedEncodingException {
        reInit(in, encoding, startLine, startColumn);
    }

    public CharStream(Reader reader, int startLine, int startColumn) {
        reInit(reader, startLine, startColumn);
    }

    public void reInit(InputStream in, String encoding, int startLine, int startColumn) throws UnsupportedEncodingException {
        reInit(encoding == null ? new InputStreamReader(in) : new InputStreamReader(in, encoding), startLine, startColumn);
    }

    public void reInit(Reader reader, int startLine, int startColumn) {
        this.reader = reader;
        line = startLine;
        column = startColumn - 1;
        bufpos = -1;
        inBuf = 0;
        prevCR = prevLF = false;
    }

    /** Starts a token at the next character and reads it. */
    public char beginToken() throws IOException {
        char c = readChar();
        tokenBegin = bufpos;
        return c;
    }

    public char readChar() throws IOException {
        if (inBuf > 0) {
            inBuf--;
            bufpos = (bufpos + 1) % bufsize;
            return buffer[bufpos];
        }
        int c = reader.read();
        if (c < 0) {
            throw new IOException("end of input");
        }
        bufpos = (bufpos + 1) % bufsize;
        buffer[bufpos] = (char) c;
        if (prevLF || prevCR && c != '\n') {
            line++;
            column = 0;
        }
        prevCR = c == '\r';
        prevLF = c == '\n';
        column++;
        bufline[bufpos] = line;
        bufcolumn[bufpos] = column;
        return (char) c;
    }

    /** Steps back over the last amount characters read; they are read again next. */
    public void backup(int amount) {
        inBuf += amount;
        bufpos = ((bufpos - amount) % bufsize + bufsize) % bufsize;
    }

    /** The text from the token's first character to the last one read. */
    public String getImage() {
        if (bufpos >= tokenBegin) {
            return new String(buffer, tokenBegin, bufpos - tokenBegin + 1);
        }
        return new String(buffer, tokenBegin, bufsize - tokenBegin) + new String(buffer, 0, bufpos + 1);
    }

    public int getBeginLine() {
        return bufline[tokenBegin];
    }

    public int getBeginColumn() {
        return bufcolumn[tokenBegin];
    }

    public int getEndLine() {
        return bufline[bufpos];
    }

    public int getEndColumn() {
        return bufcolumn[bufpos];
    }
}
