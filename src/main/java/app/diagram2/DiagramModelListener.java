/*
 * Refreshes the owning property source after each diagram-level change. Element-level events,
 * before-change events and disposal are ignored, so element edits alone trigger no refresh through
 * this listener.
 */
package app.diagram2;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.ElementAdapter2;

final class DiagramModelListener extends ElementAdapter2 {
   private final DiagramPropertySource owner;

	DiagramModelListener(DiagramPropertySource diagramPropertySource) {
		super();
		this.owner = diagramPropertySource;
	}

	public void beforeChange(Diagram2 diagram) {
	}

	public void afterChange(Diagram2 diagram) {
		owner.refresh();
	}

	public void beforeElementChange(Diagram2 diagram, DiagramElement diagramElement) {
	}

	public void afterElementChange(Diagram2 diagram, DiagramElement diagramElement) {
	}

	public void onDispose(Diagram2 diagram) {
	}
}
