/*
 * Replaces a range of a Swing document by removing it and inserting the new text at the same
 * offset. For a styled document, the inserted text takes the character attributes found at the
 * start offset.
 */
package app.spellcheck;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.StyledDocument;

/**
 * Generic text replacer for text components
 */
public class DefaultTextReplacer implements TextReplacer {
    public void replaceText(Document document, int offs, int len, String text) {
        StyledDocument sdoc = null;
        AttributeSet attribs = null;
        if (document instanceof StyledDocument) {
            sdoc = (StyledDocument) document;
            // Read before the removal, while the character at offs still exists.
            attribs = sdoc.getCharacterElement(offs).getAttributes();
        }
        try {
            document.remove(offs, len);
            document.insertString(offs, text, attribs);
        } catch (BadLocationException e) {
            // invalid range, text is left as it is
        }
    }
}
