package app.license.ui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text document that accepts at most five characters in total, and only digits.
 */
public class DigitsOnlyDocument extends PlainDocument {

    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {

        // An insert that would go over five characters is dropped as a whole, not cut short.
        if ((getLength() + str.length()) <= 5) {
            try {
                // Used only as a check: a string that does not parse, an empty one included, or
                // that starts with a sign, is thrown away quietly.
                Integer.parseInt(str);

                if (Character.isDigit(str.charAt(0))) {
                    super.insertString(offs, str, a);
                }
            } catch (Exception ex) {
                // ignore
            }
        }
    }
}
