/*
 * Listens to one diagram's model and property events for a DocumentPanel. Only renames lead to any
 * action: a "name" property change is sent to diagramRenamed, which posts a RenameDiagramEvent
 * with the owner's index and the diagram's new name on the command router. The other model
 * callbacks do nothing.
 */
package app.document.ui;

import command.CommandService;
import app.events3.RenameDiagramEvent;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelListener;

class DocumentEventForwarder implements ModelListener, java.beans.PropertyChangeListener {
	final DocumentPanel owner;

	DocumentEventForwarder(DocumentPanel owner) {
		this.owner = owner;
	}

	public void elementAdded(Diagram2 diagram, DiagramElement diagramElement) {
	}

	public void elementRemoved(Diagram2 diagram, DiagramElement diagramElement) {
	}

	public void diagramRenamed(Diagram2 diagram) {
		// The owner's index lets receivers of the event tell which open document was renamed.
		RenameDiagramEvent renameDiagramEvent = new RenameDiagramEvent(owner.index, diagram.getName());
		CommandService.getInstance().getRouter().post(renameDiagramEvent);
	}

	/** The diagram's "name" change is its rename. */
	public void propertyChange(java.beans.PropertyChangeEvent event) {
		// The source is cast to Diagram2, so a "name" event from any other source type throws
		// ClassCastException.
		if ("name".equals(event.getPropertyName()))
			diagramRenamed((Diagram2) event.getSource());
	}

	public void diagramOpened(Diagram2 diagram) {
	}

	public void diagramClosed(Diagram2 diagram) {
	}
}
