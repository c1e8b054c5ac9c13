package app.parser2;

import app.util.Logger;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * Token manager implementation specific to MySQL.
 */
public class MySqlTokenManager extends ScriptTokenManager {

	public MySqlTokenManager(InputStream input, String encoding) throws UnsupportedEncodingException {
		super(new MaskingCharStream(input, encoding, 1, 1));
	}

	/**
	 * Null or empty means a plain ";" ends statements; otherwise it holds the text from the last
	 * DELIMITER statement.
	 */
	private String customDelimiter = null;

	@Override
	public Token nextToken() {
		// a custom delimiter ahead of the next token is emitted as a semicolon token
		if (customDelimiter != null && customDelimiter.length() > 0) {
			try {
				// Counts every char read, the whitespace and then each compared delimiter char
				// including a mismatch, so one backup returns to the start. With delimiter "$$"
				// and input "  $$" it reaches 4.
				int spacesAhead = 0;
				boolean found = true;
				char c = charStream.readChar();
				while (c == ' ' || c == '\t' || c == '\n' || c == '\r' || c == '\f') {
					spacesAhead++;
					c = charStream.readChar();
				}
				// Puts back the first non-blank char so the delimiter comparison starts on it.
				charStream.backup(1);
				for (int i = 0; i < customDelimiter.length(); i++) {
					c = charStream.readChar();
					spacesAhead++;
					if (c != customDelimiter.charAt(i)) {
						found = false;
						break;
					}
				}
				charStream.backup(spacesAhead);
				if (found) {
					charStream.beginToken();
					// One char fewer than spacesAhead is read here because beginToken accounts for
					// the first, so the SEMICOLON token spans the whitespace and the whole
					// delimiter.
					for (int i = 0; i < spacesAhead - 1; i++) {
						charStream.readChar();
					}
					matchedKind = SqlParserConstants.SEMICOLON;
					return fillToken();
				}
			} catch (IOException e) {}
		}
		Token token = super.nextToken();
		// while a custom delimiter is active, a plain semicolon is no statement end
		if (token.kind == SqlParserConstants.SEMICOLON && customDelimiter != null && customDelimiter.length() > 0) {
			// Turned into an identifier so a ";" inside a body does not end the statement.
			token.kind = SqlParserConstants.IDENTIFIER;
		}
		// DELIMITER statement: read the new delimiter, ";" restores the default
		else if (token.kind == SqlParserConstants.DELIMITER) {
			try {
				// Only DELIMITER followed by a space sets a new delimiter; otherwise the char is
				// put back and the token returned unchanged.
				if (charStream.readChar() == ' ') {
					char c = charStream.readChar();
					StringBuffer delimBuf = new StringBuffer();
					// Takes every char up to the next whitespace, so "DELIMITER $$" followed by a
					// newline sets "$$".
					while (!Character.isWhitespace(c)) {
						delimBuf.append(c);
						c = charStream.readChar();
					}
					String delim = delimBuf.toString();
					if (delim.equals(";"))
						delim = null;
					customDelimiter = delim;
					// The DELIMITER statement yields no token of its own; the caller gets the one
					// after it.
					token = super.nextToken();
				} else {
					charStream.backup(1);
				}
			} catch (IOException e) {
				Logger.error(e);
			}
		}
		// token swallowed the delimiter: mask it and scan the token again
		else if (customDelimiter != null && token.image.endsWith(customDelimiter)) {
			// Blanks the delimiter, rescans the token without it, then writes the delimiter back
			// so the next call finds it. For "END//" with "//": back up 2, then 3, rescan "END".
			charStream.backup(customDelimiter.length());
			((MaskingCharStream) charStream).overwriteBuffer(customDelimiter, false);
			// Adds the images of tokens chained after this one, since their text was also read
			// past the token start.
			int len = token.image.length();
			for (Token next = token.next; next != null; next = next.next) {
				len += next.image.length();
			}
			charStream.backup(len - customDelimiter.length());
			token = super.nextToken();
			((MaskingCharStream) charStream).overwriteBuffer(customDelimiter, true);
		}
		return token;
	}
}
