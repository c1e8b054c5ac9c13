/*
 * Names a participant shape from its child shapes. If the NameHandler2 steps left the text null,
 * the text of the last child whose NameU parses to primary "Process" is used. Separately, the text
 * of the last child with no NameU attribute is stored as a one-entry "participantNames" property.
 */
package app.diagram.archimatebpmn;

import app.diagram6.VisioDocumentReader;
import app.diagram6.VisioUtil;
import app.xml.XmlElement;
import v.form.Names;
import v.form.Widget;

public class ParticipantNamesHandler extends NameHandler2
{
	protected boolean usesNameKey()
	{
		return false;
	}

	protected void applyProperties( Widget widget, XmlElement shape, Widget context )
	{
		super.applyProperties( widget, shape, context );

		XmlElement shapes = shape.getChild( "Shapes", 0 );

		// A shape with no Shapes child keeps only the naming from the parent.
		if ( shapes == null )
		{
			return;
		}

		if ( widget.getText() == null )
		{
			// Scanning backwards makes the last matching child win; the loop stops at the first
			// Process child found even when its text is null.
			for ( int i = shapes.getChildCount() - 1; i >= 0; i-- )
			{
			    XmlElement item = shapes.getChildAt( i );
			
			    Names dp = VisioDocumentReader.parseNameU( item );
			    
			    if ( dp != null && "Process".equals( dp.primary ) )
			    {
					String value = VisioUtil.readTrimmedText( item );
					
					if ( value != null )
					{
						widget.setText( value );
					}
					break;
			    }
			}
		}

		// The last child shape without a NameU supplies the participant name
		for ( int i = shapes.getChildCount() - 1; i >= 0; i-- )
		{
		    XmlElement item = shapes.getChildAt( i );
		
		    if ( item.hasAttribute( "NameU" ) )
		    {
		    	continue;
		    }

			String value = VisioUtil.readTrimmedText( item );

			item.removeAttribute( "NameU" );

			// Children with null text are passed over, and the search continues with earlier
			// children.
			if ( value != null )
			{
				widget.setProperty( "participantNames", new String[] { value } );

				return;
			}
		}
	}
}
