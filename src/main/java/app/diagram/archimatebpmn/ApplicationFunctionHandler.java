/*
 * Maps an application function shape, using the same string as both type and style name. When the
 * diagram element is an ApplicationFunctionFigure, its figure type is chosen from the source
 * widget's key.
 */
package app.diagram.archimatebpmn;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram6.ConnectionPlan;
import v.diagram.ApplicationFunctionFigure;
import v.form.Widget;

public class ApplicationFunctionHandler extends BaseShapeMapper
{
	protected String getTypeName()
	{
		return "AlvoTorApplicationFunction";
	}


	protected String getStyleName()
	{
		return "AlvoTorApplicationFunction";
	}


	protected void applyExtras( Widget element, ModelRepository2 container, Diagram2 context, DiagramElement any, ModelElement3 base, ConnectionPlan plan )
	{
		super.applyExtras( element, container, context, any, base, plan );

		// Diagram elements of any other type keep whatever the inherited extras gave them.
		if ( (Object)any instanceof ApplicationFunctionFigure )
		{
			ApplicationFunctionFigure thing = (ApplicationFunctionFigure)(Object)any;

			// A "(box)" widget gets figure type 2; every other widget gets 4, not the 3 used by
			// the sibling application handlers.
			if ( element.matchesKey( "Application Function (box)" ) )
			{
				thing.setFigureType( 2 );
			}
			else
			{
				thing.setFigureType( 4 );
			}
		}
	}
}
