package app.documents;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/** A text document that refuses an insertion after which its text is no longer one it accepts. */
public abstract class NumberDocument extends PlainDocument {

	protected abstract boolean accepts(String text);

	@Override
	public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
		if (str == null) {
			return;
		}
		String text = getText(0, getLength());
		if (accepts(text.substring(0, offset) + str + text.substring(offset))) {
			super.insertString(offset, str, a);
		}
	}
}
