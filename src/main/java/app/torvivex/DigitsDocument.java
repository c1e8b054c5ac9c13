package app.torvivex;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A simple <code>Document</code> class responsible for filtering characters inserted
 * into the document, allowing only digits to be added.
 */
public class DigitsDocument extends PlainDocument
{
    final GridChooser
    owner;
//----------------------------------------------------------------------------------------------------------
    protected DigitsDocument(GridChooser gc)
{
    super();
    owner = gc;
}
//----------------------------------------------------------------------------------------------------------
/** Strips out non-digit characters before handing the result to <code>super.insertString</code>. */
    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
{
    int
    ndx = 0;
    // The buffer is as long as the input, which is enough since digits are only ever kept, never
    // added.
    char
    chars[] = str.toCharArray(),
    buffer[] = new char[chars.length];
    // isDigit also accepts non-ASCII digits, which Integer parsing accepts as well.
    for( int k = 0; k < buffer.length; k++ )
        if( Character.isDigit(chars[k]) )
            buffer[ndx++] = chars[k];
    // Text with no digits inserts an empty string, leaving the field unchanged.
    super.insertString(offs,new String(buffer,0,ndx),a);
}
//==========================================================================================================
} // end of DigitsDocument
