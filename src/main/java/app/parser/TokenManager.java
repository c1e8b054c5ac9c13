package app.parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * The characters of the source that Parser reads, with the line and column of each; CharStream
 * cuts them into tokens. A character can be given back (backup) to be read again.
 */
public class TokenManager {
  private Reader input;
  private final StringBuilder buffer = new StringBuilder();
  /** Line and column of each buffered character, parallel to buffer. */
  private int[] lines = new int[256];
  private int[] columns = new int[256];
  private int pos;
  private int line;
  private int column;
  private boolean ended;
  /** The last character taken from the reader, which tells where a line ends. */
  private int previous;

  public TokenManager(InputStream stream, int startLine, int startColumn) {
    reInit(stream, startLine, startColumn);
  }

  public TokenManager(Reader reader, int startLine, int startColumn) {
    reInit(reader, startLine, startColumn);
  }

  public void reInit(InputStream stream, int startLine, int startColumn) {
    reInit(new InputStreamReader(stream), startLine, startColumn);
  }

  public void reInit(Reader reader, int startLine, int startColumn) {
    input = reader;
    buffer.setLength(0);
    pos = 0;
    line = startLine;
    column = startColumn - 1;
    ended = false;
    previous = 0;
  }

  /** The next character, or -1 at the end of the source. */
  public int readChar() {
    if (pos == buffer.length() && !fill()) {
      return -1;
    }
    return buffer.charAt(pos++);
  }

  /** Gives back the last n characters read. */
  public void backup(int n) {
    pos -= n;
  }

  /** The position of the next character to read, for getImage and the line/column getters. */
  public int getPosition() {
    return pos;
  }

  /** The characters from position start up to the current position. */
  public String getImage(int start) {
    return buffer.substring(start, pos);
  }

  public int getLine(int position) {
    return lines[position];
  }

  public int getColumn(int position) {
    return columns[position];
  }

  /** Drops the characters before the current position once a token is done. */
  public void commit() {
    int rest = buffer.length() - pos;
    buffer.delete(0, pos);
    System.arraycopy(lines, pos, lines, 0, rest);
    System.arraycopy(columns, pos, columns, 0, rest);
    pos = 0;
  }

  private boolean fill() {
    if (ended) {
      return false;
    }
    int c;
    try {
      c = input.read();
    } catch (IOException e) {
      throw new java.io.UncheckedIOException(e);
    }
    if (c < 0) {
      ended = true;
      return false;
    }
    int at = buffer.length();
    if (at == lines.length) {
      lines = java.util.Arrays.copyOf(lines, at * 2);
      columns = java.util.Arrays.copyOf(columns, at * 2);
    }
    if (previous == '\n' || (previous == '\r' && c != '\n')) {
      line++;
      column = 0;
    }
    column += c == '\t' ? 8 - (column % 8) : 1;
    buffer.append((char) c);
    previous = c;
    lines[at] = line;
    columns[at] = column;
    return true;
  }
}
