/*
 * After the unlabeled-shape handling, searches the child shapes for one whose NameU is
 * "SystemDefinedIcon". It copies the value of that shape's "path" property into the widget's
 * "systemDefinedIconPath" property.
 */
package app.diagram.archimatebpmn;

import java.util.Iterator;

import app.xml.XmlElement;
import app.xml.XmlText2;
import v.form.Widget;
import app.util.Logger;

public class SystemIconPathHandler extends UnlabeledShapeHandler
{
	protected void applyProperties( Widget widget, XmlElement shape, Widget context )
	{
		super.applyProperties( widget, shape, context );

		try
		{
			XmlElement shapes = shape.getChild( "Shapes", 0 );

			if ( shapes != null )
			{
				Iterator children = shapes.getChildren( "Shape" );

				while ( children.hasNext() )
				{
					XmlElement item = (XmlElement)children.next();

					// Children with no NameU attribute, or with a different one, are skipped.
					if ( !"SystemDefinedIcon".equals( item.getAttribute( "NameU", (String)null ) ) )
					{
						continue;
					}

					// Only the first icon shape and its first "path" property are used
					Iterator children2 = item.getChildren( "Prop" );

					while ( children2.hasNext() )
					{
						XmlElement prop = (XmlElement)children2.next();

						if ( "path".equals( prop.getAttribute( "NameU", (String)null ) ) )
						{
							XmlElement valueNode = prop.getChild( "Value", 0 );

							if ( valueNode != null )
							{
								XmlText2 value = valueNode.getTextNode( 0 );

								if ( value != null )
								{
									String text = value.getValue();

									// A missing or blank value leaves the property unset.
									if ( text != null && !text.trim().equals( "" ) )
									{
										widget.setProperty( "systemDefinedIconPath", text );
									}
								}
							}

							// The search ends at the first "path" property even if its value was
							// unusable.
							return;
						}
					}

					// An icon shape with no "path" property also ends the search, so later icon
					// shapes are never checked.
					return;
				}
			}
		}
		catch ( Exception e )
		{
			// Any exception is logged and swallowed, so the widget keeps whatever had been set
			// before the failure.
			Logger.error( e );
		}
	}
}
