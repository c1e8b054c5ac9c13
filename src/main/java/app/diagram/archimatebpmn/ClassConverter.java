/*
 * Runs the base extras, applies the Interface stereotype to the model element, and marks the
 * diagram node as an interface. The registry picks it for the exact label "Interface"; "Interface
 * " with a trailing space goes to ClassMapper instead.
 */
package app.diagram.archimatebpmn;

import v.form.Widget;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.StereotypeProperty;
import app.diagram6.ConnectionPlan;
import app.nodes.ClassNode;

public class ClassConverter extends BaseMapper {
	@Override
	protected String getTypeName() {
		return "Class";
	}
	
	@Override
	protected void applyExtras(final Widget widget, final ModelRepository2 model, final Diagram2 diagram, final DiagramElement diagramElement, final ModelElement3 modelElement, final ConnectionPlan connectionPlan) {
		super.applyExtras(widget, model, diagram, diagramElement, modelElement, connectionPlan);
		
		StereotypeProperty property = (StereotypeProperty) modelElement.getModelPropertyByName("stereotypes");
		property.apply("Interface", model);

		((ClassNode) diagramElement).setInterface(true);
	}
}
