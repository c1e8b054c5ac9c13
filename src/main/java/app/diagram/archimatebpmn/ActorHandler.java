/*
 * Maps an actor shape, then runs ClassMapper's static helpers for the abstract property,
 * attributes and operations on the model element. The helpers receive the model element, the
 * widget and the repository.
 */
package app.diagram.archimatebpmn;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram6.ConnectionPlan;
import v.form.Widget;

public class ActorHandler extends BaseMapper
{
	protected String getTypeName()
	{
		return "Actor";
	}

	protected void applyExtras( Widget element, ModelRepository2 container, Diagram2 context, DiagramElement any, ModelElement3 base, ConnectionPlan plan )
	{
		// The inherited extras run before the class-style details are added.
		super.applyExtras( element, container, context, any, base, plan );

		ClassMapper.setAbstractProperty( base, element );
		ClassMapper.addAttributes( base, element, container );
		ClassMapper.addOperations( base, element, container );
	}
}
