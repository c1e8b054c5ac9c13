/*
 * Builds a pseudo state or activity control node whose type is picked from the imported element's
 * position value. Values with no type, including the one logged as unsupported, still reach
 * createElement with a null type.
 */
package app.mapping.behavior;

import app.model14.DiagramObject;
import app.view.DiagramNode;
import app.diagram.importer.ElementBuilder;
import app.diagram.importer.ImportContext;
import app.model.CallBehaviorProvider;
import app.model.ElementHandler;

/**
 * Creates different types of pseudo states based on the subtype
 * of the imported element.
 * 
 */
public class StateNodeMapper extends ElementBuilder implements ElementHandler, CallBehaviorProvider {
	@Override
	protected void onBuild(ImportContext context) {
	}

	@Override
	protected DiagramNode newElement(ImportContext context) {
		DiagramObject element = getElementData();
		// Stays null when the element is missing, for position 6 and for any unlisted value.
		String type = null;
		if (element.getElement() != null) {
			switch(element.getElement().getPosition()) {
			case 3:
				type = "InitialPseudoState";
				break;
			case 4:
				type = "FinalState2";
				break;
			case 5:
				type = "ShallowHistory";
				break;
			case 6:
				// Only logs a message; no type is chosen for this value.
				context.logMessage("SynchState is not supported in UML 2.x spec.");
				break;
			case 10:
				type = "Junction";
				break;
			case 11:
				type = "Choice";
				break;
			case 12:
				type = "Terminate";
				break;
			case 13:
				type = "EntryPoint";
				break;
			case 14:
				type = "ExitPoint";
				break;
			case 15:
				type = "DeepHistory";
				break;

			// Activity
			case 100:
				type = "InitialNode";
				break;
			case 101:
				type = "ActivityFinalNode";
				break;
			case 102:
				type = "FlowFinalNode";
				break;
			
			// Logs the unknown value, for example "Unknown StateNode: 7", and builds with a null
			// type.
			default:
				context.logMessage("Unknown StateNode: " + element.getElement().getPosition());
				break;
			}
		}
		return createElement(type, element, context);
	}

	@Override
	protected void onFinish(ImportContext context) {

	}
}
