/*
 * Chooses between an InteractionActor and an Actor shape for an imported diagram object, then adds
 * activations to the created shape through LifelineMapper. The model element comes from the
 * InteractionActorMapping builder when that builder handles the element, and from the context's
 * existing mapping otherwise.
 */
package app.mapping.behavior;

import app.diagram.importer.ElementBuilder;
import app.diagram.importer.ImportContext;
import app.diagram.importer.ModelObjectBuilder;
import app.diagram.mapping2.InteractionActorMapping;
import app.model14.DiagramObject;
import app.model.ModelElement3;
import app2.shapes.ObjectNodeWidget;
import app.diagram.DiagramElement;
import app.view.DiagramNode;

/**
 * Adds actor or interaction actor on the diagram with right type.
 */
public class ActorElement extends ElementBuilder {

	@Override
	protected void onBuild(ImportContext context) {
		// no implementation
	}

	@Override
	protected DiagramNode newElement(ImportContext context) {
		DiagramObject dgramObject = this.getElementData();
		ModelElement3 element;
		ModelObjectBuilder builder = context.getBuilder(dgramObject.getElement());
		// Only an InteractionActorMapping builder creates the model element here. With any other
		// builder, the context's already mapped element is used, and that element may be null.
		if (builder instanceof InteractionActorMapping) {
			element = builder.createModelFor(dgramObject);
		} else {
			element = context.getModelElement(dgramObject.getElement());
		}
		// Without a model element no shape is created and null is returned, so no activations are
		// added.
		if (element != null) {
			String mappedType;
			if (element.getModelType().equals("InteractionActor")) {
				mappedType = "InteractionActor";
			} else {
				mappedType = "Actor";
			}
			DiagramNode element2 = this.createElement(mappedType, dgramObject, context);
			if (element2 != null) {
				LifelineMapper.addActivations(this.getElementData().getDiagram(), element2, this.getElementData().getElement(), context);
			}
			return element2;
		}
		return null;
	}

	@Override
	protected void onFinish(ImportContext context) {
		// no implementation
	}
	
	@Override
	protected boolean acceptsElement(DiagramElement element) {
		// ObjectNodeWidget elements are accepted in addition to whatever the superclass accepts.
		if ((Object) element instanceof ObjectNodeWidget) {
			return true;
		}
		return super.acceptsElement(element);
	}
}
