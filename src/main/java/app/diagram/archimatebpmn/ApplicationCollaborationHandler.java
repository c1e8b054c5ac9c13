/*
 * Maps an application collaboration shape, using the same string as both type and style name. When
 * the diagram element is an ApplicationCollaborationFigure, its figure type is chosen from the
 * source widget's key.
 */
package app.diagram.archimatebpmn;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram6.ConnectionPlan;
import v.diagram.ApplicationCollaborationFigure;
import v.form.Widget;

public class ApplicationCollaborationHandler extends BaseShapeMapper
{
	protected String getTypeName()
	{
		return "AlvoTorApplicationCollaboration";
	}


	protected String getStyleName()
	{
		return "AlvoTorApplicationCollaboration";
	}


	protected void applyExtras( Widget element, ModelRepository2 container, Diagram2 context, DiagramElement any, ModelElement3 base, ConnectionPlan plan )
	{
		super.applyExtras( element, container, context, any, base, plan );

		// Diagram elements of any other type keep whatever the inherited extras gave them.
		if ( (Object)any instanceof ApplicationCollaborationFigure )
		{
			ApplicationCollaborationFigure thing = (ApplicationCollaborationFigure)(Object)any;

			// A widget whose key matches the "(box)" variant gets figure type 2; every other
			// widget gets 3.
			if ( element.matchesKey( "Application Collaboration (box)" ) )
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
