/*
 * A text field whose document keeps only digit characters, so the row and column entries accept
 * numbers alone.
 */
package app.torvivex;

import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * Provides a <code>JTextField</code> using a {@link DigitsDocument}.
 */
public class SizeField extends JTextField
{
    final GridChooser
    owner;
//----------------------------------------------------------------------------------------------------------
    protected SizeField( GridChooser gc )
{
    super();
    owner = gc;
}
//----------------------------------------------------------------------------------------------------------
    @Override
    protected Document createDefaultModel()
{
    // JTextField calls this while the field is being constructed, so every SizeField filters input
    // from the start.
    return new DigitsDocument(owner);
}
//==========================================================================================================
} // end of SizeField
