/*
 * Resolves the model element for a diagram object and maps its class to InstanceSpecification,
 * InteractionLifeLine, CommunicationLifeLine or ObjectNode, then adds activations to the created
 * shape. After the build, an ActionWidget node is moved to y 40 unless one of its connectors
 * carries an action of kind 2.
 */
package app.mapping.behavior;

import app.diagram.importer.ElementBuilder;
import app.diagram.importer.ImportContext;
import app.diagram.importer.ModelObjectBuilder;
import app.model14.DiagramObject;
import app.model.ActionElement;
import app.model.InstanceSpecElement;
import app.model.Lifeline;
import app.model.ModelElement3;
import app.model.InStateElement;
import app.shapes.ActionWidget;
import app.diagram.Connector;
import app.diagram.ComponentDescriptor;
import app.view.DiagramNode;

/**
 * Dynamically maps model element UML type to diagram element type 
 * used by mapped editor.
 */
public class InstanceElement extends ElementBuilder {

	@Override
	protected void onBuild(ImportContext context) {
		// no implementation
	}

	@Override
	protected DiagramNode newElement(ImportContext context) {
		DiagramObject dgramObject = this.getElementData();
		String mappedType = null;
		ModelObjectBuilder builder = context.getBuilder(dgramObject.getElement());
		ModelElement3 element;
		if (builder != null) {
			element = builder.createModelFor(dgramObject);
		} else {
			element = context.getModelElement(dgramObject.getElement());
		}
		// A null element, or one of none of the checked classes, leaves the type null for
		// createElement. A Lifeline becomes an interaction lifeline only inside a
		// ComponentDescriptor container, and a communication lifeline anywhere else.
		if (element != null) {
			if (element instanceof InstanceSpecElement) {
				mappedType = "InstanceSpecification";
			} else if (element instanceof Lifeline) {
				if (this.getContainer() instanceof ComponentDescriptor) {
					mappedType = "InteractionLifeLine";
				} else {
					mappedType = "CommunicationLifeLine";
				}
			} else if (element instanceof InStateElement) {
				mappedType = "ObjectNode";
			}
		}
		DiagramNode shape = this.createElement(mappedType, dgramObject, context);
		if (shape != null) {
			LifelineMapper.addActivations(this.getElementData().getDiagram(), shape, this.getElementData().getElement(), context);
		}
		return shape;
	}
	
	@Override
	protected void onFinish(ImportContext context) {
		DiagramNode node = this.getElement();
		if (node instanceof ActionWidget) {
			Connector[] con = node.getConnectors();
			// A null connector array counts as empty, so the node is still moved.
			int len = con == null ? 0 : con.length;
			for (int i = 0; i < len; i++) {
				// The first connector whose model is a kind-2 action ends the method early,
				// leaving y as it was.
				ModelElement3 meta = con[i].getModelElement();
				// keep position if an action of kind 2 is connected
				if (meta != null && meta instanceof ActionElement && ((ActionElement) meta).getActionKind() == 2) { 
					return;
				}
			}
			node.setY(40);
		}
	}
}
