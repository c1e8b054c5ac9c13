package v.diagramview;

import app.diagram.Diagram2;

/**
 * A view of one diagram for the diagram preview: the workbench's diagram view, which shows the
 * image its diagram model draws of the whole diagram, over a diagram that the factory opened in its
 * diagram model; close() closes it there again.
 */
public class DiagramView extends v.workbench.DiagramView {

	DiagramView(Diagram2 diagram) {
		super(diagram, () -> { });
	}

	/** Closes the shown diagram in its diagram model. */
	public void close() {
		if (getDiagram().getDiagramModel() != null) {
			getDiagram().getDiagramModel().close(getDiagram());
		}
	}
}
