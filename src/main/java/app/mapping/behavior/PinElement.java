/*
 * Maps the diagram object's model element to an InputPin or OutputPin shape by model type; every
 * other model type falls to ValuePin.
 */
package app.mapping.behavior;

import app.diagram.importer.ElementBuilder;
import app.diagram.importer.ImportContext;
import app.model14.DiagramObject;
import app.model.CallBehaviorProvider;
import app.model.ModelElement3;
import app.view.DiagramNode;

public class PinElement extends ElementBuilder implements CallBehaviorProvider {
	@Override
	protected void onBuild(ImportContext context) {
		// no implementation
	}

	@Override
	protected DiagramNode newElement(ImportContext context) {
		DiagramObject dgramObject = this.getElementData();
		ModelElement3 element = context.getModelElement(dgramObject.getElement());
		// Without a mapped model element no shape is created and null is returned. The model type
		// is compared with equals, so a null model type on an existing element is not handled
		// here.
		if (element != null) {
			String mappedType;
			if (element.getModelType().equals("InputPin")) {
				mappedType = "InputPin";
			} else if (element.getModelType().equals("OutputPin")) {
				mappedType = "OutputPin";
			} else {
				mappedType = "ValuePin";
			}
			return this.createElement(mappedType, dgramObject, context);
		}
		return null;
	}

	@Override
	protected void onFinish(ImportContext context) {
		// no implementation
	}
}
