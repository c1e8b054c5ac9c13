package license.ui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Plain document for the port field that accepts only digit insertions and caps the text at five
 * characters.
 */
public class PortDocument extends PlainDocument {
  @Override
  public void insertString(int offset, String str, AttributeSet attrs) throws BadLocationException {
    // Counts the whole text after insertion, so pasting "123456" into an empty field is dropped
    // entirely.
    if (getLength() + str.length() <= 5) {
      try {
        // Rejects any chunk that does not parse as an int or that starts with a sign; the chunk is
        // discarded rather than partly inserted.
        Integer.parseInt(str);
        if (Character.isDigit(str.charAt(0))) {
          super.insertString(offset, str, attrs);
        }
      } catch (Exception fault) {
      }
    }
  }
}
