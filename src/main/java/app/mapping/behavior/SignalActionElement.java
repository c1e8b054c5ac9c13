/*
 * Chooses a SendSignalAction shape when the mapped model element has that model type, and an
 * AcceptEventAction shape for every other model type.
 */
package app.mapping.behavior;

import app.diagram.importer.ElementBuilder;
import app.diagram.importer.ImportContext;
import app.model14.DiagramObject;
import app.model.CallBehaviorProvider;
import app.model.ModelElement3;
import app.view.DiagramNode;

/**
 * According to model element type use SendSignalAction or AcceptEventAction.
 */
public class SignalActionElement extends ElementBuilder implements CallBehaviorProvider {

	@Override
	protected void onBuild(ImportContext context) {
		// no implementation
	}

	@Override
	protected DiagramNode newElement(ImportContext context) {
		DiagramObject dgramObject = this.getElementData();
		ModelElement3 element = context.getModelElement(dgramObject.getElement());
		String mappedType;
		// When no model element is mapped, the type defaults to SendSignalAction, so a diagram
		// object without a model still yields a send shape.
		if (element != null) {
			if (element.getModelType().equals("SendSignalAction")) {
				mappedType = "SendSignalAction";
			} else {
				mappedType = "AcceptEventAction";
			}
		} else {
			mappedType = "SendSignalAction";
		}

		return this.createElement(mappedType, dgramObject, context);
	}

	@Override
	protected void onFinish(ImportContext context) {
		// no implementation
	}
}
