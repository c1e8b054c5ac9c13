package app.document.ui;

import command.CommandService;
import app.events3.RenameDiagramEvent;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelListener;

/**
 * Forwards only renames, posting the panel's index with the new diagram name; the other model
 * events are ignored.
 */
class DocumentEventForwarder implements ModelListener {
	final DocumentPanel owner;

	DocumentEventForwarder(DocumentPanel owner) {
		this.owner = owner;
	}

	public void elementAdded(Diagram2 diagram, DiagramElement diagramElement) {
	}

	public void elementRemoved(Diagram2 diagram, DiagramElement diagramElement) {
	}

	public void diagramRenamed(Diagram2 diagram) {
		RenameDiagramEvent renameDiagramEvent = new RenameDiagramEvent(owner.index, diagram.getName());
		CommandService.getInstance().getRouter().post(renameDiagramEvent);
	}

	public void diagramOpened(Diagram2 diagram) {
	}

	public void diagramClosed(Diagram2 diagram) {
	}
}
