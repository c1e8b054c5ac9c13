/*
 * Supplies separators through SeparatorFactory: a plain JSeparator when no title is given, and a
 * left-aligned titled TextValue when one is.
 */
package app.dropdown;

import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

import app.widget.SeparatorFactory;

public class
TitledSeparatorFactory implements SeparatorFactory
{
	public JSeparator
	createSeparator()
	{
		return TextValue.createTitledSeparator( null, SwingUtilities.LEFT );
	}

	public JSeparator
	createSeparator( String title )
	{
		return TextValue.createTitledSeparator( title, SwingUtilities.LEFT );
	}
}
