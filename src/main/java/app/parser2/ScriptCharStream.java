package app.parser2;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

/**
 * The characters of the SQL text for the token manager, with the line and column of each. Read
 * characters stay in buffer from the start of the current token on, so the token manager can back
 * up over them and read them again; bufferPos is the index of the last character read.
 */
public class ScriptCharStream {

	private static final int TAB_SIZE = 8;

	protected char[] buffer;
	protected int bufferPos;
	protected int bufferSize;
	private int[] lines;
	private int[] columns;
	/** Characters in buffer read from the input. */
	private int available;
	/** Characters backed up over, to be read again from buffer. */
	private int backedUp;
	private int tokenBegin;
	private int line;
	private int column;
	private boolean prevCharIsCR;
	private boolean prevCharIsLF;
	private Reader input;

	public ScriptCharStream(Reader stream, int startLine, int startColumn) {
		reInit(stream, startLine, startColumn);
	}

	public ScriptCharStream(InputStream stream, String encoding, int startLine, int startColumn)
			throws UnsupportedEncodingException {
		reInit(stream, encoding, startLine, startColumn);
	}

	public void reInit(Reader stream, int startLine, int startColumn) {
		input = stream;
		line = startLine;
		column = startColumn - 1;
		bufferSize = 4096;
		buffer = new char[bufferSize];
		lines = new int[bufferSize];
		columns = new int[bufferSize];
		bufferPos = -1;
		available = 0;
		backedUp = 0;
		tokenBegin = 0;
		prevCharIsCR = false;
		prevCharIsLF = false;
	}

	/** A null encoding reads the stream in the platform's default encoding. */
	public void reInit(InputStream stream, String encoding, int startLine, int startColumn)
			throws UnsupportedEncodingException {
		reInit(encoding == null ? new InputStreamReader(stream) : new InputStreamReader(stream, encoding),
				startLine, startColumn);
	}

	/** Reads the first character of a token. */
	public char beginToken() throws IOException {
		tokenBegin = bufferPos + 1;
		char c = readChar();
		tokenBegin = bufferPos;
		return c;
	}

	/** The next character; IOException at the end of the input. */
	public char readChar() throws IOException {
		if (backedUp > 0) {
			backedUp--;
			return buffer[++bufferPos];
		}
		if (bufferPos + 1 >= available) {
			fill();
		}
		char c = buffer[++bufferPos];
		track(c);
		return c;
	}

	/** Puts back the last amount characters read, to be read again. */
	public void backup(int amount) {
		backedUp += amount;
		bufferPos -= amount;
	}

	public String getImage() {
		return new String(buffer, tokenBegin, bufferPos - tokenBegin + 1);
	}

	public int getBeginLine() {
		return lines[tokenBegin];
	}

	public int getBeginColumn() {
		return columns[tokenBegin];
	}

	public int getEndLine() {
		return lines[bufferPos];
	}

	public int getEndColumn() {
		return columns[bufferPos];
	}

	/**
	 * Reads more input behind the characters read; the characters before the current token are
	 * dropped first when the buffer is full, and the buffer grows when that frees nothing.
	 */
	private void fill() throws IOException {
		if (available == bufferSize) {
			if (tokenBegin > 0) {
				int keep = available - tokenBegin;
				System.arraycopy(buffer, tokenBegin, buffer, 0, keep);
				System.arraycopy(lines, tokenBegin, lines, 0, keep);
				System.arraycopy(columns, tokenBegin, columns, 0, keep);
				bufferPos -= tokenBegin;
				available = keep;
				tokenBegin = 0;
			} else {
				bufferSize *= 2;
				char[] grown = new char[bufferSize];
				System.arraycopy(buffer, 0, grown, 0, available);
				buffer = grown;
				int[] grownLines = new int[bufferSize];
				System.arraycopy(lines, 0, grownLines, 0, available);
				lines = grownLines;
				int[] grownColumns = new int[bufferSize];
				System.arraycopy(columns, 0, grownColumns, 0, available);
				columns = grownColumns;
			}
		}
		int n = input.read(buffer, available, bufferSize - available);
		if (n == -1) {
			input.close();
			throw new IOException("end of input");
		}
		available += n;
	}

	/** Records the line and column of the character just read. */
	private void track(char c) {
		column++;
		if (prevCharIsLF) {
			prevCharIsLF = false;
			line++;
			column = 1;
		} else if (prevCharIsCR) {
			prevCharIsCR = false;
			if (c == '\n') {
				prevCharIsLF = true;
			} else {
				line++;
				column = 1;
			}
		}
		if (c == '\r') {
			prevCharIsCR = true;
		} else if (c == '\n') {
			prevCharIsLF = true;
		} else if (c == '\t') {
			column--;
			column += TAB_SIZE - (column % TAB_SIZE);
		}
		lines[bufferPos] = line;
		columns[bufferPos] = column;
	}
}
