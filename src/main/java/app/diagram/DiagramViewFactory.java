package app.diagram;

import app2.view.DiagramView;

/**
 * Makes the zoomable views that the compare and preview panels show a diagram revision in: the
 * diagram is opened in its diagram model first, so its shapes are loaded.
 */
public class DiagramViewFactory {

	private static final DiagramViewFactory INSTANCE = new DiagramViewFactory();

	public static DiagramViewFactory getInstance() {
		return INSTANCE;
	}

	public DiagramView createView(Diagram2 diagram) {
		return createView(diagram, true);
	}

	public DiagramView create(Diagram2 diagram) {
		return createView(diagram);
	}

	/** A view of the diagram; open says whether it is first opened in its diagram model. */
	public DiagramView createView(Diagram2 diagram, boolean open) {
		if (open && diagram.getDiagramModel() != null) {
			diagram.getDiagramModel().open(diagram);
		}
		DiagramView view = new DiagramView(diagram);
		diagram.setEditor(view);
		return view;
	}

	public DiagramView create(Diagram2 diagram, boolean open) {
		return createView(diagram, open);
	}
}
