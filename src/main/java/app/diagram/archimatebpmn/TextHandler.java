/*
 * After the inherited shape handling, sets the widget's alias to the shape's trimmed text.
 */
package app.diagram.archimatebpmn;

import app.diagram6.VisioUtil;
import app.xml.XmlElement;
import v.form.Widget;

public class TextHandler extends BaseShapeHandler
{
	protected void applyProperties( Widget widget, XmlElement shape, Widget context )
	{
		super.applyProperties( widget, shape, context );

		String text = VisioUtil.readTrimmedText( shape );

		// Null or empty text leaves the alias unchanged.
		if ( text != null && text.length() > 0 )
		{
			widget.setAlias( text );
		}
	}
}
