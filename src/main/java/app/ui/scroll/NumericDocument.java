package app.ui.scroll;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * The {@code NumericDocument} ensures that only text that parses as an
 * integer can be inserted.
 */
public class NumericDocument extends PlainDocument {

	/**
	 * Return true if String is Integer.
	 */
	private boolean isInteger(String str) {
		// Integer.parseInt rejects an empty string, a lone sign and anything past int range, so
		// none of these can be inserted.
		try {
			Integer.parseInt(str);
			return true;
		} catch (Exception ignore) {
			return false;
		}
	}

	/**
	 * Every insertion of the whole string must parse as an integer; each typed digit passes on its
	 * own, so the document can grow past int range.
	 */
	public void insertString(int offset, String str, AttributeSet attr)
			throws BadLocationException {
		// Only numeric characters are allowed
		if (isInteger(str)) {
			super.insertString(offset, str, attr);
		}
	}

	public void replace(int offset, int length, String str, AttributeSet attr)
			throws BadLocationException {
		// Only numeric characters are allowed
		if (isInteger(str)) {
			super.replace(offset, length, str, attr);
		}
	}
	
	/**
	 * Removal is never filtered, so deleting can leave an empty document or a lone sign.
	 */
	public void remove(int offs, int len) throws BadLocationException {
		super.remove(offs, len);
	}
}
