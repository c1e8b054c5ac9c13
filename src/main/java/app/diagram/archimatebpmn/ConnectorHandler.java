package app.diagram.archimatebpmn;

import v.form.Names;
import v.form.Polyline;
import v.form.Widget;
import app.diagram6.VisioUtil;
import app.xml.XmlElement;

/**
 * Handler for a one-dimensional shape (a line between two shapes): a polyline through its path
 * points, its text as its label.
 */
public class ConnectorHandler extends BaseShapeHandler
{
	protected Widget createWidget( Names names )
	{
		return new Polyline( names );
	}

	protected void applyProperties( Widget widget, XmlElement shape, Widget context )
	{
		super.applyProperties( widget, shape, context );
		((Polyline)widget).setVertices( widget.getPoints() );
		if ( widget.getText() == null )
		{
			widget.setText( VisioUtil.readTrimmedText( shape ) );
		}
	}
}
