/*
 * Builds an ItemList widget for documentation shapes and, after the NameHandler2 steps, splits
 * multi-line text into a note and a list of items. Because usesNameKey returns false, the parent
 * always takes the text from the shape.
 */
package app.diagram.archimatebpmn;

import java.util.ArrayList;
import java.util.List;

import app.xml.XmlElement;
import v.form.ItemList;
import v.form.Names;
import v.form.Widget;

public class DocumentationHandler extends NameHandler2
{
	protected boolean usesNameKey()
	{
		return false;
	}

	protected Widget createWidget( Names names )
	{
		return new ItemList( names );
	}

	protected void applyProperties( Widget widget, XmlElement shape, Widget context )
	{
		super.applyProperties( widget, shape, context );

		ItemList noteBox = (ItemList)widget;
		String text = noteBox.getText();

		// Missing or single-line text is left as the parent set it.
		if ( text == null || text.indexOf( '\n' ) == -1 )
		{
			return;
		}

		String[] lines = text.split( "\n" );

		if ( lines != null )
		{
			String note = null;
			boolean isItems = false;
			List items = new ArrayList();

			// Lines after an underscore separator line become list items
			for ( int i = 0; i < lines.length; i++ )
			{
				String line = lines[i];

				// Blank lines are dropped in both the note part and the item part.
				if ( line.trim().equals( "" ) )
				{
					continue;
				}

				// The first separator switches to item mode for good, and separator lines are
				// never stored; for example "Intro\nMore\n___\nA\nB" gives the note "Intro\nMore"
				// and the items A and B.
				if ( isUnderscoreLine( line ) )
				{
					isItems = true;
				}
				else if ( isItems )
				{
					items.add( line );
				}
				else if ( note == null )
				{
					note = line;
				}
				else
				{
					note += "\n" + line;
				}
			}

			// If no non-blank line comes before the separator, the note stays null and the text is
			// set to null.
			noteBox.setText( note );

			// If no item lines were found, setItems is not called.
			if ( !items.isEmpty() )
			{
				noteBox.setItems( items );
			}
		}
	}


	/**
	 * Returns true for a non-null string made only of underscores; the empty string also passes,
	 * though blank lines never reach this check.
	 */
	private boolean isUnderscoreLine( String text )
	{
		if ( text != null )
		{
			int length = text.length();

			for ( int i = 0; i < length; i++ )
			{
				if ( text.charAt( i ) != '_' )
				{
					return false;
				}
			}

			return true;
		}

		return false;
	}
}
