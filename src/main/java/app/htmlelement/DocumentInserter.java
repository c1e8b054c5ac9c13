/*
 * Callback contract for inserting content into a Swing HTMLDocument at a given offset with given
 * attributes.
 */
package app.htmlelement;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.html.HTMLDocument;

public interface DocumentInserter
{
    public void apply(HTMLDocument document, int offset, AttributeSet attributes)
            throws BadLocationException;

}
