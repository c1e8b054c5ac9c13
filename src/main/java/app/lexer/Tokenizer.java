package app.lexer;

import app.parse.ParseSink;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

class Tokenizer {
	public static final int
		NOT_FOUND = -1,
		BEGIN_STATE = 1,
		INITIAL_STATE = 0;

	private Reader reader;
	private char[] buffer;
	private int state, markedPos;
	private int currentPos, startRead, endRead;
	private int charCount, column, line;
	private boolean atStart, eof, pendingEmpty;
	private Context handler;
	private ParseSink altHandler;

	int getCharCount() {
		return charCount;
	}

	void setHandler(Context handler) {
		this.handler = handler;
	}

	void setAltHandler(ParseSink altHandler) {
		this.altHandler = altHandler;
	}

	Tokenizer(Reader reader) {
		this.state = INITIAL_STATE;
		this.buffer = new char[16384];
		this.markedPos = currentPos = startRead = endRead = 0;
		this.charCount = column = line = 0;
		this.atStart = true;
		this.eof = false;
		this.reader = reader;
	}

	Tokenizer(InputStream input) {
		this(new InputStreamReader(input));
	}

	private boolean fillBuffer() throws IOException {
		if (startRead > 0) {
			System.arraycopy(buffer, startRead, buffer, 0, endRead - startRead);
			endRead -= startRead;
			currentPos -= startRead;
			markedPos -= startRead;
			markedStart -= startRead;
			startRead = 0;
		}
		if (currentPos >= buffer.length) {
			char newBuffer[] = new char[currentPos * 2];
			System.arraycopy(buffer, 0, newBuffer, 0, buffer.length);
			buffer = newBuffer;
		}
		int numRead = reader.read(buffer, endRead, buffer.length - endRead);
		if (numRead < 0) return true;
		endRead += numRead;
		return false;
	}

	public final void close() throws IOException {
		eof = true;
		endRead = startRead;
		if (reader != null) reader.close();
	}

	public final void reset(Reader reader) {
		this.reader = reader;
		atStart = true;
		eof = false;
		endRead = startRead = 0;
		markedStart = markedPos = currentPos = 0;
		column = charCount = line = 0;
		state = INITIAL_STATE;
	}

	public final int getState() {
		return state;
	}

	public final void setState(int state) {
		this.state = state;
	}

	private int markedStart;

	public final String getText() {
		return new String(buffer, startRead, markedPos - startRead);
	}

	public final char charAt(int position) {
		return buffer[startRead + position];
	}

	public final int getLength() {
		return markedPos - startRead;
	}

	private void handleError(int errorType) {
		String message;
		try {
			message = ERROR_MESSAGES[errorType];
		} catch (ArrayIndexOutOfBoundsException e) {
			message = ERROR_MESSAGES[0];
		}
		throw new Error(message);
	}

	public void pushBack(int length) {
		if (length > getLength()) handleError(2);
		markedPos -= length;
	}

	public Token nextToken() throws IOException, TokenizerException {
		int endRead = this.endRead;
		char[] buffer = this.buffer;
		char[] charMap = Tokenizer.charMap;
		int[] transMap = Tokenizer.transMap;
		int[] rowMap = Tokenizer.rowMap;
		int[] attrMap = Tokenizer.attrMap;
		while (true) {

			int markedPos = this.markedPos;
			charCount += markedPos - this.startRead;
			// count line terminators of the previous match, treating \r\n as one
			boolean zzR = false;
			for (int zzCurrentPosL = this.startRead; zzCurrentPosL < markedPos; zzCurrentPosL++) {
				switch (buffer[zzCurrentPosL]) {
				case '\u000B':
				case '\u000C':
				case '\u0085':
				case '\u2028':
				case '\u2029':
					line++;
					zzR = false;
					break;
				case '\r':
					line++;
					zzR = true;
					break;
				case '\n':
					if (zzR) zzR = false; else line++;
					break;
				default:
					zzR = false;
				break;
				}
			}
			if (zzR) {
				boolean zzPeek;
				if (markedPos < endRead)
					zzPeek = buffer[markedPos] == '\n';
				else if (eof) {
					zzPeek = false;
				} else {
					boolean eof = fillBuffer();
					endRead = this.endRead;
					markedPos = this.markedPos;
					buffer = this.buffer;
					if (eof) { zzPeek = false; }
					else { zzPeek = buffer[markedPos] == '\n'; }
				}
				if (zzPeek) line--;
			}
			int zzAction = -1;
			this.startRead = markedPos;
			currentPos = markedPos;
			int zzCurrentPosL = markedPos;
			currentState = state;
			int zzInput;

			// run the DFA until no transition is left, remembering the last accepting state
			while (true) {

				if (zzCurrentPosL < endRead) {
					zzInput = buffer[zzCurrentPosL++];
				} else {
					if (eof) {
						zzInput = -1;
						break;
					}
					currentPos = zzCurrentPosL;
					this.markedPos = markedPos;
					boolean endOfInput = fillBuffer();
					zzCurrentPosL = currentPos;
					markedPos = this.markedPos;
					buffer = this.buffer;
					endRead = this.endRead;
					if (endOfInput) {
						zzInput = -1;
						break;
					}
					zzInput = buffer[zzCurrentPosL++];
				}

				int zzNext = transMap[rowMap[currentState] + charMap[zzInput]];
				if (zzNext == -1) break;
				currentState = zzNext;

				int attributes = attrMap[currentState];
				if ((attributes & 1) != 1) continue;
				zzAction = currentState;
				markedPos = zzCurrentPosL;
				if ((attributes & 8) == 8) break;

			}

			this.markedPos = markedPos;

			switch (zzAction < 0 ? zzAction : actionMap[zzAction]) {
			case 1:
				pendingEmpty = false;
				return new WordToken(getText());
			case 2:
				return new StringToken(getText(), altHandler);
			case 3:
				return new NumberToken(getText());
			case 4:
				return new SpaceToken();
			case 5:
				return new CommentToken();
			case 6:
				return new OperatorToken();
			case 7:
				return new DelimiterToken();
			case 8:
				pendingEmpty = true; setState(BEGIN_STATE);
				continue;
			case 9:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
			case 38:
			case 39:
			case 40:
			case 41:
			case 42:
			case 43:
			case 44:
			case 45:
			case 46:
			case 47:
			case 48:
			case 49:
			case 50:
			case 51:
			case 52:
			case 53:
			case 54:
			case 55:
			case 56:
			case 57:
			case 58:
			case 59:
			case 60:
				continue;
			case 10:
				return new KeywordToken();
			case 11:
				return new AssignToken();
			case 12:
				return new ArrowToken();
			case 13:
				return new PipeToken();
			case 14:
				return new ColonToken();
			case 15:
				return new SemicolonToken();
			case 16:
				return new CommaToken();
			case 17:
				setState(INITIAL_STATE);
				if (pendingEmpty) { return new WordToken(""); }
				continue;
			case 18:
				return new IdentToken(getText());
			case 19:
				return new SymbolToken(getText());
			case 20:
				return new NewlineToken();
			case 21:
				return new DotToken();
			case 22:
				return new BracketToken();
			case 23:
				return new LabelToken(getText());
			case 24:
				return new TextToken(getText());
			case 25:
				return new HandlerToken(getText(), handler);
			case 26:
				return new LiteralToken(getText());
			case 27:
				return new BlockToken(getText());
			case 28:
				return new SlashToken(getText());
			case 29:
				return new ContextToken(getText(), handler);
			case 30:
				return new ClassToken(getText(), handler);
			default:
				if (zzInput == -1 && this.startRead == currentPos) {
					eof = true;
					return null;
				}
				handleError(1);
				continue;
			}
		}
	}
	private static final String EMPTY_PACKED = "", EMPTY_PACKED_ACTION = "";
	private static final String[] ERROR_MESSAGES = { "", "", "" };

	// run-length encoded: (count, value) pairs, limited to the first 100 chars
	private static char[] unpackCharMap(String packed) {
		char[] result = new char[65536]; int i = 0; int j = 0;
		int count, value;
		while (i < 100) {
			count = packed.charAt(i++); value = packed.charAt(i++); do result[j++] = (char) value; while (--count > 0);
		}
		return result;
	}

	private static final char[] charMap = unpackCharMap(EMPTY_PACKED);

	// run-length encoded: (count, value) pairs
	private static int unpackInts(String packed, int i, int[] result) {
		int j = 0; int count, value;
		int length = packed.length();
		while (j < length) {
			count = packed.charAt(j++); value = packed.charAt(j++); do result[i++] = value; while (--count > 0);
		}
		return i;
	}

	private static final String EMPTY_PACKED_ROW = "";

	private static int[] buildRowMap() {
		int result[] = new int[94];
		unpackPairs(EMPTY_PACKED_ROW, 0, result);
		return result;
	}

	private static final int[] rowMap = buildRowMap();

	// each int is stored as two chars, high half first
	private static int unpackPairs(String packed, int i, int[] result) {
		int j = 0;
		int high;
		int length = packed.length();
		while (j < length) {
			high = packed.charAt(j++) << 16; result[i++] = high | packed.charAt(j++);
		}
		return i;
	}

	private static final String EMPTY_PACKED_TRANS = "";

	private static int[] buildTransMap() {
		int result[] = new int[2627];
		unpackDecremented(EMPTY_PACKED_TRANS, 0, result);
		return result;
	}

	private static final int[] transMap = buildTransMap();

	// run-length encoded: (count, value + 1) pairs
	private static int unpackDecremented(String packed, int i, int[] result) {
		int j = 0; int count, value;
		int length = packed.length();
		while (j < length) {
			count = packed.charAt(j++); value = packed.charAt(j++); value -= 1; do result[i++] = value; while (--count > 0);
		}
		return i;
	}

	private static final String EMPTY_PACKED_ATTR = "";

	private static int[] buildAttrMap() {
		int result[] = new int[94];
		unpackChars(EMPTY_PACKED_ATTR, 0, result);
		return result;
	}

	private static final int[] attrMap = buildAttrMap();

	private static int unpackChars(String packed, int i, int[] result) {
		int j = 0; int count, value;
		int length = packed.length();
		while (j < length) {
			count = packed.charAt(j++); value = packed.charAt(j++); do result[i++] = value; while (--count > 0);
		}
		return i;
	}

	private static final int[] actionMap = buildActionMap();

	private static int[] buildActionMap() {
		int result[] = new int[94];
		unpackInts(EMPTY_PACKED_ACTION, 0, result);
		return result;
	}
	private static final int   STATE_INITIAL = 0;
	private static final int   STATE_COMMENT = 1;
	private static final int   STATE_STRING = 2;

	private int currentState;
	private static final int ZZ_BUFFERSIZE = 16384;

}
