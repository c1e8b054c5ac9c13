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
                // Used only as a check: a string that does not parse, an empty one included, is
                // thrown away quietly. A leading sign is allowed by this check.
                Integer.parseInt(str);

                super.insertString(offs, str, a);
            } catch (Exception ex) {
                // ignore
            }
        }
    }
}
