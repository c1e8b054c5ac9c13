package app.parser2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Splits SQL text into the tokens of SqlParserConstants for ScriptParser. Blanks and comments
 * ("-- ", "#" and "/* ... *&#47;") are passed over; a word is a keyword when TOKEN_IMAGES holds it,
 * in any case, and an IDENTIFIER otherwise.
 */
public class ScriptTokenManager implements SqlParserConstants {

	/** The image of ".", which has no named constant. */
	private static final int DOT = 339;

	private static final Map<String, Integer> KEYWORDS = new HashMap<String, Integer>();

	private static final Map<String, Integer> OPERATORS = new HashMap<String, Integer>();

	static {
		for (int kind = 0; kind < TOKEN_IMAGES.length; kind++) {
			String image = TOKEN_IMAGES[kind];
			if (image.length() < 3 || image.charAt(0) != '"' || kind == COMMENT_END || kind == COMMENT_END_2
					|| kind == 7) {
				continue;
			}
			String text = image.substring(1, image.length() - 1);
			Map<String, Integer> map = Character.isLetter(text.charAt(0)) ? KEYWORDS : OPERATORS;
			if (!text.startsWith("\\") && !map.containsKey(text)) {
				map.put(text, kind);
			}
		}
	}

	protected ScriptCharStream charStream;

	/** The kind of the token that fillToken makes. */
	protected int matchedKind;

	public ScriptTokenManager(ScriptCharStream stream) {
		charStream = stream;
	}

	public void reInit(ScriptCharStream stream) {
		charStream = stream;
	}

	public Token getNextToken() {
		return nextToken();
	}

	/** The next token; a token of kind EOF at the end of the text. */
	public Token nextToken() {
		char c;
		try {
			c = skipBlanksAndComments();
		} catch (IOException e) {
			Token eof = Token.newToken(EOF);
			eof.kind = EOF;
			eof.image = "";
			return eof;
		}
		try {
			matchedKind = scan(c);
		} catch (IOException e) {
			throw error("the text ends inside a token");
		}
		return fillToken();
	}

	/** The token of matchedKind over the characters read since the token began. */
	protected Token fillToken() {
		Token t = Token.newToken(matchedKind);
		t.kind = matchedKind;
		t.image = charStream.getImage();
		t.beginLine = charStream.getBeginLine();
		t.beginColumn = charStream.getBeginColumn();
		t.endLine = charStream.getEndLine();
		t.endColumn = charStream.getEndColumn();
		return t;
	}

	/** Reads up to the first character of the next token and begins the token there. */
	private char skipBlanksAndComments() throws IOException {
		while (true) {
			char c = charStream.beginToken();
			if (Character.isWhitespace(c)) {
				continue;
			}
			if (c == '#') {
				skipLine();
				continue;
			}
			if (c == '-' && follows("- ", "-\t", "-\n", "-\r")) {
				skipLine();
				continue;
			}
			if (c == '/' && follows("*")) {
				skipBlockComment();
				continue;
			}
			return c;
		}
	}

	/** Whether one of the texts comes next; nothing is consumed. */
	private boolean follows(String... texts) throws IOException {
		for (String text : texts) {
			int read = 0;
			boolean match = true;
			try {
				for (int i = 0; i < text.length() && match; i++) {
					match = charStream.readChar() == text.charAt(i);
					read++;
				}
			} catch (IOException e) {
				// "--" at the very end of the text is a comment as well
				match = text.length() == 2 && read == 1;
			}
			charStream.backup(read);
			if (match) {
				return true;
			}
		}
		return false;
	}

	private void skipLine() throws IOException {
		char c;
		do {
			c = charStream.readChar();
		} while (c != '\n' && c != '\r');
	}

	private void skipBlockComment() throws IOException {
		charStream.readChar();
		char prev = 0;
		try {
			while (true) {
				char c = charStream.readChar();
				if (prev == '*' && c == '/') {
					return;
				}
				prev = c;
			}
		} catch (IOException e) {
			throw error("the text ends inside a comment");
		}
	}

	/** Reads the rest of the token that begins with c and gives its kind. */
	private int scan(char c) throws IOException {
		if (Character.isLetter(c) || c == '_' || c == '$') {
			String word = readWhile(c, true);
			Integer kind = KEYWORDS.get(word.toLowerCase());
			return kind != null ? kind : IDENTIFIER;
		}
		if (Character.isDigit(c)) {
			return scanNumber(c);
		}
		switch (c) {
		case '\'':
			readQuoted('\'');
			return SINGLE_QUOTE_STRING_LITERAL;
		case '"':
			readQuoted('"');
			return DOUBLE_QUOTE_STRING_LITERAL;
		case '`':
			readQuoted('`');
			return REVERSED_QUOTE_STRING_LITERAL;
		case '.':
			return DOT;
		default:
			return scanOperator(c);
		}
	}

	/** Reads the letters, digits, '_' and '$' after c; digits only when letters is false. */
	private String readWhile(char c, boolean letters) throws IOException {
		StringBuilder text = new StringBuilder().append(c);
		while (true) {
			char next;
			try {
				next = charStream.readChar();
			} catch (IOException e) {
				return text.toString();
			}
			if (Character.isDigit(next) || letters && (Character.isLetter(next) || next == '_' || next == '$')) {
				text.append(next);
			} else {
				charStream.backup(1);
				return text.toString();
			}
		}
	}

	/** An integer, a 0x hexadecimal, or a number with a fraction or an exponent. */
	private int scanNumber(char c) throws IOException {
		if (c == '0' && follows("x", "X")) {
			charStream.readChar();
			readWhile('0', true);
			return INTEGER_LITERAL;
		}
		readWhile(c, false);
		boolean floating = false;
		if (follows(".")) {
			charStream.readChar();
			readWhile('0', false);
			floating = true;
		}
		if (follows("e", "E")) {
			charStream.readChar();
			if (follows("+", "-")) {
				charStream.readChar();
			}
			readWhile('0', false);
			floating = true;
		}
		return floating ? FLOATING_POINT_LITERAL : INTEGER_LITERAL;
	}

	/** Reads up to the closing quote; a doubled quote or a backslash escape stays inside. */
	private void readQuoted(char quote) throws IOException {
		try {
			while (true) {
				char c = charStream.readChar();
				if (c == '\\' && quote != '`') {
					charStream.readChar();
				} else if (c == quote) {
					if (!follows(String.valueOf(quote))) {
						return;
					}
					charStream.readChar();
				}
			}
		} catch (IOException e) {
			throw error("the text ends inside a quoted string");
		}
	}

	/** The longest operator of TOKEN_IMAGES that begins with c. */
	private int scanOperator(char c) throws IOException {
		String text = String.valueOf(c);
		if (!OPERATORS.containsKey(text) && !startsOperator(text)) {
			throw error("Encountered: \"" + c + "\"");
		}
		int read = 0;
		while (true) {
			char next;
			try {
				next = charStream.readChar();
			} catch (IOException e) {
				break;
			}
			read++;
			if (!startsOperator(text + next)) {
				charStream.backup(1);
				read--;
				break;
			}
			text += next;
		}
		while (!OPERATORS.containsKey(text)) {
			if (read == 0) {
				throw error("Encountered: \"" + text + "\"");
			}
			charStream.backup(1);
			read--;
			text = text.substring(0, text.length() - 1);
		}
		return OPERATORS.get(text);
	}

	private static boolean startsOperator(String text) {
		for (String op : OPERATORS.keySet()) {
			if (op.startsWith(text)) {
				return true;
			}
		}
		return false;
	}

	private ParseException error(String what) {
		return new ParseException("Lexical error at line " + charStream.getBeginLine() + ", column "
				+ charStream.getBeginColumn() + ": " + what);
	}
}
