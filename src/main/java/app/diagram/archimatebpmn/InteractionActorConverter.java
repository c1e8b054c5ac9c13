/*
 * An ActorHandler variant that reports "InteractionActor" as both style and type name and fixes
 * the figure height at 40.
 */
package app.diagram.archimatebpmn;

import v.form.Widget;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.diagram6.ConnectionPlan;

public class InteractionActorConverter extends ActorHandler {
	@Override
	protected String getStyleName() {
		return "InteractionActor";
	}

	@Override
	protected String getTypeName() {
		return "InteractionActor";
	}
	
	@Override
	protected void applyExtras(final Widget widget, final ModelRepository2 model, final Diagram2 diagram, final DiagramElement diagramElement, final ModelElement3 modelElement, final ConnectionPlan connectionPlan) {
		super.applyExtras(widget, model, diagram, diagramElement, modelElement, connectionPlan);

		// Set after the inherited extras, so any height they assign is overridden.
		diagramElement.setHeight(40);
	}
}
