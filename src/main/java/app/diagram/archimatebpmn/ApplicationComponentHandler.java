/*
 * Maps an application component shape, using the same string as both type and style name. When the
 * diagram element is an ApplicationComponentFigure, its figure type is chosen from the source
 * widget's key.
 */
package app.diagram.archimatebpmn;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram6.ConnectionPlan;
import app.figures.ApplicationComponentFigure;
import v.form.Widget;

public class ApplicationComponentHandler extends BaseShapeMapper
{
	protected String getTypeName()
	{
		return "AlvoTorApplicationComponent";
	}


	protected String getStyleName()
	{
		return "AlvoTorApplicationComponent";
	}


	protected void applyExtras( Widget element, ModelRepository2 container, Diagram2 context, DiagramElement any, ModelElement3 base, ConnectionPlan plan )
	{
		super.applyExtras( element, container, context, any, base, plan );

		// Diagram elements of any other type keep whatever the inherited extras gave them.
		if ( (Object)any instanceof ApplicationComponentFigure )
		{
			ApplicationComponentFigure thing = (ApplicationComponentFigure)(Object)any;

			// A widget whose key matches the "(box)" variant gets figure type 2; every other
			// widget gets 3.
			if ( element.matchesKey( "Application Component (box)" ) )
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
