/*
 * Creates a Component shape, or an InteractionLifeLine shape when the resolved model element is a
 * Lifeline, and adds activations to any created node through LifelineMapper. ActionWidget elements
 * are also accepted by this builder.
 */
package app.mapping.behavior;

import app.diagram.importer.ElementBuilder;
import app.diagram.importer.ImportContext;
import app.diagram.importer.ModelObjectBuilder;
import app.model14.DiagramObject;
import app.model.Lifeline;
import app.model.ModelElement3;
import app.shapes.ActionWidget;
import app.diagram.DiagramElement;
import app.view.DiagramNode;

/**
 * Adds component on the diagram, or interaction lifeline when the
 * model element is a lifeline.
 */
public class ComponentElement extends ElementBuilder {

	@Override
	protected void onBuild(ImportContext context) {
		// no implementation 
	}

	@Override
	protected DiagramNode newElement(ImportContext context) {
		DiagramObject dgramObject = this.getElementData();
		String mappedType = "Component";
		ModelObjectBuilder buider = context.getBuilder(dgramObject.getElement());
		ModelElement3 element;
		// Any builder registered for the element creates the model element, and the context's
		// existing mapping is used only when there is no builder. A null element is not a
		// Lifeline, so it keeps the Component type.
		if (buider != null) {
			element = buider.createModelFor(dgramObject);
		} else {
			element = context.getModelElement(dgramObject.getElement());
		}

		if (element instanceof Lifeline) {
			mappedType = "InteractionLifeLine";
		}
		DiagramNode node = this.createElement(mappedType, dgramObject, context);
		// Activations are added for both Component and lifeline shapes, but only when
		// createElement returned a node.
		if (node != null) {
			LifelineMapper.addActivations(this.getElementData().getDiagram(), node, this.getElementData().getElement(), context);
		}
		return node;
	}

	@Override
	protected void onFinish(ImportContext context) {
		// no implementation
	}
	
	@Override
	protected boolean acceptsElement(DiagramElement element) {
		if (element instanceof ActionWidget) {
			return true;
		}
		return super.acceptsElement(element);
	}
}
