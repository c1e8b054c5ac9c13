/*
 * Reads a process shape's text, or failing that the text of the first child Shape that has any.
 * The value always becomes the widget's alias, and it becomes the text only when no text is set
 * yet.
 */
package app.diagram.archimatebpmn;

import java.util.Iterator;

import app.diagram6.VisioUtil;
import app.xml.XmlElement;
import v.form.Widget;

public class ProcessNameHandler extends BaseShapeHandler
{
	protected void applyProperties( Widget widget, XmlElement shape, Widget context )
	{
		super.applyProperties( widget, shape, context );

		String value = VisioUtil.readText( shape );

		// The child shapes are searched only when the shape has no text of its own.
		if ( value == null )
		{
			XmlElement shapes = shape.getChild( "Shapes", 0 );

			if ( shapes != null )
			{
				Iterator children = shapes.getChildren( "Shape" );

				if ( children != null )
				{
					while ( children.hasNext() )
					{
						XmlElement shape2 = (XmlElement)children.next();

						value = VisioUtil.readText( shape2 );

						if ( value != null )
						{
							break;
						}
					}
				}
			}
		}

		// When no text is found anywhere, the alias is set to null.
		widget.setAlias( value );

		if ( widget.getText() == null )
		{
			widget.setText( value );
		}
	}

}
