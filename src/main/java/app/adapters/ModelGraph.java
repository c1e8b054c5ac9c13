package app.adapters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.model.ModelElement3;

/**
 * The model elements that a selection (an element, a shape, a diagram or a project) stands for,
 * in the order they were reached, each once.
 */
public class ModelGraph {

	private final List<ModelElement3> nodes = new ArrayList<ModelElement3>();

	void add(ModelElement3 element) {
		if (element != null && !nodes.contains(element)) {
			nodes.add(element);
		}
	}

	public List<ModelElement3> getNodes() {
		return Collections.unmodifiableList(nodes);
	}
}
