/*
 * Text model for the scale panel that drops every non-digit character from each insertion, so
 * "1a2" is stored as "12" and a minus sign never gets in.
 */
package app.print.layout;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document that keeps only the digits of inserted text.
 */
class PagesDigitsDocument extends PlainDocument
{
    /**
     * @param owner_
     */
    PagesDigitsDocument(ScaleOptionsPanel owner_)
    {
        super();
        this.owner = owner_;
    }

    /*
     * (非 Javadoc)
     *
     * @see javax.swing.text.AbstractDocument#insertString(int, java.lang.String, javax.swing.text.AttributeSet)
     */
    @Override
    public void insertString(int offs_, String str_, AttributeSet a_) throws BadLocationException
    {
        final char[] source = str_.toCharArray();
        final char[] result = new char[source.length];
        int j = 0;
        // Character.isDigit also accepts digits of other scripts, so those pass the filter. j
        // counts the kept characters, and only the first j of result are inserted.
        for(int i = 0; i < result.length; i++)
        {
            if(Character.isDigit(source[i]))
                result[j++] = source[i];
        }
        super.insertString(offs_, new String(result, 0, j), a_);
    }


    final ScaleOptionsPanel owner;

}
