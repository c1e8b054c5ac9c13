/*
 * Command that empties the node collection of its bound element when it is performed.
 */
package app.command.sequence;

import app.collections.DiagramNodeCollection;
import app.model4.ModelElement2;
import app.model4.ModelElementAction;

public class FinishCommand extends ModelElementAction {

	public FinishCommand() {

	}

	public FinishCommand(ModelElement2 element) {

		super(element);
	}

	@Override
	public void perform() {

		ModelElement2 element = getElement();
		// When no element is bound, perform does nothing instead of throwing.
		if (element != null) {
			DiagramNodeCollection nodes = element.getNodes();
			nodes.clear();
		}
	}
}
