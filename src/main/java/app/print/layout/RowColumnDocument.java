/*
 * Text model for the multiple-page row and column fields that keeps only the digit characters of
 * each insertion, so "2x3" goes in as "23" and a minus sign is dropped. Zero and counts above 4
 * can still be typed; selectionChanged rejects them later.
 */
package app.print.layout;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document that keeps only the digits of inserted text.
 */
public class RowColumnDocument extends PlainDocument
{
    /**
     * @param owner_
     */
    protected RowColumnDocument(MultiplePageOptionsPanel owner_)
    {
        super();
        this.owner = owner_;
    }

    /*
     * (非 Javadoc)
     * @see javax.swing.text.Document#insertString(int, java.lang.String, javax.swing.text.AttributeSet)
     */
    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
    {
        final char[] source = str.toCharArray();
        final char[] result = new char[source.length];
        int j = 0;
        for(int i = 0; i < result.length; i++)
        {
            if(Character.isDigit(source[i]))
                result[j++] = source[i];
        }
        super.insertString(offs, new String(result,0,j), a);
    }


    final MultiplePageOptionsPanel owner;


}
