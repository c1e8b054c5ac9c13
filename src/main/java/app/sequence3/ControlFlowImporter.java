/*
 * Imports control flows typed "ControlFlow", with handlers for four flow codes. After the base
 * lookup, the definition's label becomes the guard.
 */
package app.sequence3;

import app.diagram.importer.ImportContext;
import app.model14.ClassNode;
import app.model.CallBehaviorProvider;
import app.model.ControlFlowElement;
import app.model.Relationship2;

public class ControlFlowImporter extends ConnectorImporter implements CallBehaviorProvider {
	
	public ControlFlowImporter() {
		super("ControlFlow");
	}

	@Override
	protected void initHandlers() {
		registerSimpleHandler("AlvoTor_Flow", "AlvoTorFlow", "AlvoTorFlow");
		registerSimpleHandler("AlvoTor_Triggering", "AlvoTorTriggering", "AlvoTorTriggering");
		registerSimpleHandler("SequenceFlow", "BPSequenceFlow", "BPSequenceFlow");
		registerSimpleHandler("MessageFlow", "BPMessageFlow", "BPMessageFlow");
	}
	
	@Override
	protected Relationship2 createElement(ImportContext context) {
		ClassNode obj = getDefinition();
		Relationship2 elem = super.createElement(context);
		// Guards apply only to ControlFlowElement results; other types and null are returned
		// unchanged.
		if (elem instanceof ControlFlowElement) {
			if (obj.getLabel() != null) {
				((ControlFlowElement) elem).setGuard(obj.getLabel());
			}
		}
		return elem;
	}
}
