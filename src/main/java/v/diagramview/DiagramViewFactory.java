package v.diagramview;

import app.diagram.Diagram2;

/**
 * Makes the views that show a diagram: the diagram is opened in its diagram model, and the view
 * shows it until it is closed.
 */
public class DiagramViewFactory {

	private static final DiagramViewFactory INSTANCE = new DiagramViewFactory();

	public static DiagramViewFactory getInstance() {
		return INSTANCE;
	}

	public DiagramView createView(Diagram2 diagram) {
		if (diagram.getDiagramModel() != null) {
			diagram.getDiagramModel().open(diagram);
		}
		return new DiagramView(diagram);
	}
}
