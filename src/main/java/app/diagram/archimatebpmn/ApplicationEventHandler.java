/*
 * Maps an application event shape, using the same string as both type and style name. When the
 * diagram element is an ApplicationEventFigure, its figure type is chosen from the source widget's
 * key.
 */
package app.diagram.archimatebpmn;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram6.ConnectionPlan;
import app.figures.ApplicationEventFigure;
import v.form.Widget;

public class ApplicationEventHandler extends BaseShapeMapper
{
	protected String getTypeName()
	{
		return "AlvoTorApplicationEvent";
	}


	protected String getStyleName()
	{
		return "AlvoTorApplicationEvent";
	}


	protected void applyExtras( Widget element, ModelRepository2 container, Diagram2 context, DiagramElement any, ModelElement3 base, ConnectionPlan plan )
	{
		super.applyExtras( element, container, context, any, base, plan );

		// Diagram elements of any other type keep whatever the inherited extras gave them.
		if ( (Object)any instanceof ApplicationEventFigure )
		{
			ApplicationEventFigure thing = (ApplicationEventFigure)(Object)any;

			// A widget whose key matches the "(box)" variant gets figure type 2; every other
			// widget gets 3.
			if ( element.matchesKey( "Application Event (box)" ) )
			{
				thing.setFigureType( 2 );
			}
			else
			{
				thing.setFigureType( 3 );
			}
		}
	}
}
