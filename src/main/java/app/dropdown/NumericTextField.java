/*
 * A text field whose document model accepts only inserted strings that parse as integers.
 */
package app.dropdown;

import javax.swing.JTextField;
import javax.swing.text.Document;

public class
NumericTextField extends JTextField
{
	public NumericTextField()
	{	
	}
	
	@Override
	protected Document createDefaultModel()
	{
		return new DigitsOnlyDocument( this );
	}
}
