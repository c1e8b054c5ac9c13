/*
 * Filters insertions into a plain text document so only strings that parse as an int are accepted.
 * A null string or any other string is dropped without notice.
 */
package app.dropdown;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

class
DigitsOnlyDocument extends PlainDocument
{
	final NumericTextField owner;

	DigitsOnlyDocument( NumericTextField ownerComponent )
	{
		owner = ownerComponent;
	}

	public void
	insertString( int offset, String text, AttributeSet attributes ) throws BadLocationException
	{
		if( text == null )
		{
			return;
		}

		try
		{
			// The parsed value is discarded because this call only serves as a test. "12" and "-3"
			// pass, while "1a" and "3000000000" (beyond int range) are rejected.
			Integer.parseInt( text );
		}
		catch( NumberFormatException e )
		{
			return;
		}

		super.insertString( offset, text, attributes );
	}
}
