/*
 * Maps an application service shape, using the same string as both type and style name. Unlike the
 * other application handlers here, it sets no figure type.
 */
package app.diagram.archimatebpmn;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram6.ConnectionPlan;
import v.form.Widget;

public class ApplicationServiceHandler extends BaseShapeMapper
{
	protected String getTypeName()
	{
		return "AlvoTorApplicationService";
	}


	protected String getStyleName()
	{
		return "AlvoTorApplicationService";
	}


	protected void applyExtras( Widget element, ModelRepository2 container, Diagram2 context, DiagramElement any, ModelElement3 base, ConnectionPlan plan )
	{
		// The override only delegates, so its behaviour is the inherited one.
		super.applyExtras( element, container, context, any, base, plan );
	}
}
