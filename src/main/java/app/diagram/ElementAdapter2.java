package app.diagram;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listener of a diagram and its diagram model with an empty body for each event, registered as
 * the item listener of the diagram; subclasses override the events they follow. A diagram being
 * added to or removed from its model is a group being added or removed.
 */
public class ElementAdapter2 implements ItemListener {

	public void itemStateChanged(ItemEvent e) {
	}

	public void beforeChange(Diagram2 diagram) {
	}

	public void afterChange(Diagram2 diagram) {
	}

	public void beforeElementChange(Diagram2 diagram, DiagramElement element) {
	}

	public void afterElementChange(Diagram2 diagram, DiagramElement element) {
	}

	public void onDispose(Diagram2 diagram) {
	}

	public void onGroupAdded(DiagramModel2 model, Diagram2 group) {
	}

	public void onGroupRemoved(DiagramModel2 model, Diagram2 group) {
	}

	public void onElementAdded(Diagram2 group, DiagramElement element) {
	}

	public void onElementRemoved(Diagram2 group, DiagramElement element) {
	}

	public void onGroupOpened(Diagram2 group) {
	}

	public void onGroupClosed(Diagram2 group) {
	}

	public void diagramAdded(DiagramModel2 model, Diagram2 diagram) {
		onGroupAdded(model, diagram);
	}

	public void diagramRemoved(DiagramModel2 model, Diagram2 diagram) {
		onGroupRemoved(model, diagram);
	}
}
