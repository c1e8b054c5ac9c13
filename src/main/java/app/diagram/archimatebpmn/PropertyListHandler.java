/*
 * Creates an OptionBox for property list shapes and parses the shape's trimmed text. An optional
 * leading "[caption]" sets the caption, and a remainder that starts with "/" is split on commas
 * into the options.
 */
package app.diagram.archimatebpmn;

import java.util.ArrayList;
import java.util.List;

import app.diagram6.VisioUtil;
import app.xml.XmlElement;
import v.form.Names;
import v.form.OptionBox;
import v.form.Widget;

public class PropertyListHandler extends BaseShapeHandler
{
	protected Widget createWidget( Names names )
	{
		return new OptionBox( names );
	}

	protected boolean usesOptionList()
	{
		return true;
	}

	protected void applyProperties( Widget widget, XmlElement shape, Widget context )
	{
		super.applyProperties( widget, shape, context );

	    String text = VisioUtil.readTrimmedText( shape );

	    if ( text != null )
	    {
	    	OptionBox listBox = (OptionBox)widget;


	    	// For example, "[Size] /S, M,,L" gives the caption "Size" and leaves "/S, M,,L" to
	    	// parse.
	    	if ( text.startsWith( "[" ) )
		    {
	    		int index = text.indexOf( ']' );

	    		// Without a closing bracket the text stays whole and still starts with "[", so the
	    		// "/" check below fails and no options are set.
	    		if ( index != -1 )
	    		{
					String value = text.substring( 1, index );

					listBox.setCaption( value );

					text = text.substring( index + 1 ).trim();
	    		}
		    }

	    	if ( text.startsWith( "/" ) )
	    	{
	    		text = text.substring( 1 );

				String[] parts = text.split( "," );

			    if ( parts != null )
			    {
			    	List list = new ArrayList();

			        for ( int i = 0; i < parts.length; i++ )
			        {
			            String part = parts[i];

			            if ( part != null )
			            {
			                part = part.trim();

			                // Parts are trimmed and empty parts are dropped, so the example gives
			                // the options S, M and L.
			                if ( !part.equals( "" ) )
			                {
			                    list.add( part );
			                }
			            }
			        }

			        // If every part is empty, setOptions is not called.
			        if ( !list.isEmpty() )
			        {
			        	String[] array = new String[list.size()];

			        	list.toArray( array );

						listBox.setOptions( array );
			        }
			    }
	    	}
	    }
	}
}
