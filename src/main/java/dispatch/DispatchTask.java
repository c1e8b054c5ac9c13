/*
 * Runs after an import for one diagram. If the diagram's model already has it open, the task flags
 * it and activates it; otherwise it opens it, but only when the diagram asks to be opened. Nothing
 * happens when the diagram has no model.
 */
package dispatch;

import app.diagram.Diagram2;
import app.diagram.DiagramModel2;

class DispatchTask implements Runnable {
	final SwingDispatcher owner;
	private final Diagram2 element;

	public DispatchTask(SwingDispatcher owner, Diagram2 element) {
		this.owner = owner;
		this.element = element;
	}

	public void run() {
		DiagramModel2 model = element.getModel();
		if (model != null) {
			if (model.isOpen(element)) {
				element.putProperty("0RlClDm", Boolean.FALSE);
				model.activate(element);
			} else if (element.shouldOpen()) {
				model.open(element);
			}
		}
	}
}
