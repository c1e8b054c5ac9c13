package app.adapters;

import app.diagram.DiagramElement;
import app.model.ModelElement3;

/** The model graph of one element, or of the element a shape shows. */
public final class ShapeModelAdapter {

	private ShapeModelAdapter() {
	}

	public static ModelGraph adapt(ModelElement3 element) {
		ModelGraph graph = new ModelGraph();
		graph.add(element);
		return graph;
	}

	public static ModelGraph adapt(DiagramElement shape) {
		return adapt(shape == null ? null : shape.getModelElement());
	}
}
