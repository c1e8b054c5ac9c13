/*
 * Picks the shape type from the class of the mapped model element. Instances of
 * app2.model.CollaborationElement get Collaboration, and any other element gets Collaboration2.
 */
package app.mapping.behavior;

import app.diagram.importer.ElementBuilder;
import app.diagram.importer.ImportContext;
import app.model14.DiagramObject;
import app.model.ModelElement3;
import app.view.DiagramNode;

/**
 * Adds collaboration on the diagram with type depending on its model element.
 * 
 * @see CollaborationModel
 */
public class CollaborationElement extends ElementBuilder {

	@Override
	protected void onBuild(ImportContext context) {
		// no implementation
	}

	@Override
	protected DiagramNode newElement(ImportContext context) {
		DiagramObject dgramObject = this.getElementData();
		ModelElement3 element = context.getModelElement(dgramObject.getElement());
		String mappedType = null;
		// With no mapped model element the type stays null and is still passed to createElement;
		// the superclass decides what that yields.
		if (element != null) {
			if (element instanceof app2.model.CollaborationElement) {
				mappedType = "Collaboration";
			} else {
				mappedType = "Collaboration2";
			}
		}
		return this.createElement(mappedType, dgramObject, context);
	}

	@Override
	protected void onFinish(ImportContext context) {
		// no implementation
	}
}
