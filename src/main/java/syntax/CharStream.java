package syntax;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

/**
 * The characters of one source, read whole, with the line and column of each: the token manager
 * reads them one by one and may back up over the ones it read too far.
 */
public class CharStream {

  private char[] text = new char[0];
  private int[] lines = new int[0];
  private int[] columns = new int[0];
  private int length;
  private int pos;
  private int tokenStart;

  public CharStream(Reader reader) {
    this(reader, 1, 1);
  }

  public CharStream(Reader reader, int line, int column) {
    reInit(reader, line, column);
  }

  public CharStream(InputStream stream, String encoding, int line, int column) throws UnsupportedEncodingException {
    reInit(stream, encoding, line, column);
  }

  public void reInit(InputStream stream, String encoding, int line, int column) throws UnsupportedEncodingException {
    reInit(encoding == null ? new InputStreamReader(stream) : new InputStreamReader(stream, encoding), line, column);
  }

  /** Reads the whole source; a read error ends it where the error came. */
  public void reInit(Reader reader, int line, int column) {
    StringBuilder buf = new StringBuilder();
    if (reader != null) {
      char[] chunk = new char[8192];
      try {
        for (int n; (n = reader.read(chunk)) > 0;) {
          buf.append(chunk, 0, n);
        }
      } catch (IOException e) {
        // what was read stays the source
      }
    }
    length = buf.length();
    text = new char[length];
    buf.getChars(0, length, text, 0);
    lines = new int[length + 1];
    columns = new int[length + 1];
    for (int i = 0; i <= length; i++) {
      lines[i] = line;
      columns[i] = column;
      if (i < length) {
        char c = text[i];
        if (c == '\n' || (c == '\r' && (i + 1 >= length || text[i + 1] != '\n'))) {
          line++;
          column = 1;
        } else if (c == '\t') {
          column = ((column - 1) / 8 + 1) * 8 + 1;
        } else {
          column++;
        }
      }
    }
    pos = 0;
    tokenStart = 0;
  }

  /** Starts a token at the next character. */
  public void beginToken() {
    tokenStart = pos;
  }

  public boolean atEnd() {
    return pos >= length;
  }

  /** The character ahead by the given offset from the next one, or -1 past the end. */
  public int peek(int offset) {
    int i = pos + offset;
    return i < length ? text[i] : -1;
  }

  public char readChar() {
    return text[pos++];
  }

  public void skip(int count) {
    pos = Math.min(length, pos + count);
  }

  public void backup(int count) {
    pos = Math.max(tokenStart, pos - count);
  }

  /** The characters read since beginToken. */
  public String getImage() {
    return new String(text, tokenStart, pos - tokenStart);
  }

  public int getBeginLine() {
    return lines[tokenStart];
  }

  public int getBeginColumn() {
    return columns[tokenStart];
  }

  public int getEndLine() {
    return lines[Math.max(tokenStart, pos - 1)];
  }

  public int getEndColumn() {
    return columns[Math.max(tokenStart, pos - 1)];
  }
}
