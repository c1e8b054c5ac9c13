package app.model;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

/**
 * The context a list deletes its elements in.
 */
public class DeleteSession implements DeleteContext {

	private final Component component;
	private final List<ModelElement3> elements = new ArrayList<ModelElement3>();

	public DeleteSession(Component component) {
		this.component = component;
	}

	public Component getComponent() {
		return component;
	}

	public List<ModelElement3> getElements() {
		return elements;
	}

	public void collect(ModelElement3 element) {
		if (!elements.contains(element)) {
			elements.add(element);
		}
	}
}
