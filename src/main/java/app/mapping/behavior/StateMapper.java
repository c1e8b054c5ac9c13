package app.mapping.behavior;

import app.model14.DiagramObject;
import app.view.DiagramNode;
import app.diagram.importer.ElementBuilder;
import app.diagram.importer.ImportContext;

/**
 * Creates the State shape of the State Machine Diagram, or a
 * submachine state for elements of subtype 8.
 * 
 */
public class StateMapper extends ElementBuilder {
	@Override
	protected void onBuild(ImportContext context) {
	}

	@Override
	protected DiagramNode newElement(ImportContext context)
	{
		DiagramObject element = getElementData(); // Import model element
		String type = "State2";
		// A null element always gives a plain State2 shape.
		if (element.getElement() != null && element.getElement().getPosition() == 8) {
			type = "SubmachineState2";
		}
		return createElement(type, element, context);
	}

	@Override
	protected void onFinish(ImportContext context) {
	}
}
