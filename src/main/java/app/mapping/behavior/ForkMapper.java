/*
 * Builds a fork shape, using the node type when the element's model is a ForkNode, and sets its
 * orientation from the element's position value.
 */
package app.mapping.behavior;

import app.view.DiagramNode;
import app.diagram.importer.ElementBuilder;
import app.diagram.importer.ImportContext;
import app.model.ModelElement3;
import app.shape.ForkShape;

public class ForkMapper extends ElementBuilder {

	@Override
	protected void onBuild(ImportContext context) {
	}

	@Override
	protected DiagramNode newElement(ImportContext context) {
		// Checks the model element already built for the imported element, so the model has to
		// exist before this shape is made to get the node form.
		ModelElement3 m = context.findModel(getElementData().getElement());
		String modelType = "Fork";
		if (m != null && m.getModelType().equals("ForkNode")) {
			modelType = "ForkNode";
		}
		DiagramNode left = createElement(modelType, getElementData(), context);
		
		// Orientation follows the subtype of the imported element
		if (left instanceof ForkShape) {
			// A position value of 0 gives orientation 1, and every other value gives 0.
			if (getElementData().getElement().getPosition() == 0) {
				((ForkShape)left).setOrientation(1);
			} else {
				((ForkShape)left).setOrientation(0);
			}
		}
		return left;
	}

	@Override
	protected void onFinish(ImportContext context) {

	}

}
