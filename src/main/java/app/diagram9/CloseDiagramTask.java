/*
 * Sends a close-diagram event for one panel through the command router, making the panel editable
 * just before the send and non-editable after it; closeDiagramAsync runs it on a new thread.
 */
package app.diagram9;

import app.document.ui.DocumentPanel;
import app.events3.CloseDiagramEvent;
import command.CommandService;

class CloseDiagramTask implements Runnable {
	final DocumentPanel diagram;
	final DiagramManager manager;

	CloseDiagramTask(DiagramManager _manager, DocumentPanel _diagram) {
		manager = _manager;
		diagram = _diagram;
	}

	public void run() {
		diagram.setEditable(true);
		CloseDiagramEvent event = new CloseDiagramEvent(diagram.isEnabled());
		CommandService.getInstance().getRouter().send(event);
		diagram.setEditable(false);
	}
}
