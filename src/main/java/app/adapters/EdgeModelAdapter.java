package app.adapters;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;

/** The model graph of a diagram: the elements its shapes and connectors show. */
public final class EdgeModelAdapter {

	private EdgeModelAdapter() {
	}

	public static ModelGraph adapt(Diagram2 diagram) {
		ModelGraph graph = new ModelGraph();
		DiagramElement[] elements = diagram == null ? null : diagram.getElements();
		if (elements != null) {
			for (DiagramElement element : elements) {
				graph.add(element.getModelElement());
			}
		}
		return graph;
	}
}
