/*
 * Maps an activation shape through the inherited shape mapping, then sets the diagram element's
 * width to 10.
 */
package app.diagram.archimatebpmn;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram6.ConnectionPlan;
import v.form.Widget;

public class ActivationHandler extends BaseShapeMapper
{
	protected String getTypeName()
	{
		return "Activation";
	}


	protected void applyExtras( Widget element, ModelRepository2 container, Diagram2 context, DiagramElement any, ModelElement3 base, ConnectionPlan plan )
	{
		super.applyExtras( element, container, context, any, base, plan );

		// This is set after the super call, so the fixed width replaces any width the parent set.
		any.setWidth( 10 );
	}
}
