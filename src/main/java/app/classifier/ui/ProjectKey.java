package app.classifier.ui;

import app.model.ModelElement4;

/**
 * The key of an entity of a project: the element it stands for.
 */
public class ProjectKey {

	private final ModelElement4 element;

	public ProjectKey(ModelElement4 element) {
		this.element = element;
	}

	public ModelElement4 getElement() {
		return element;
	}
}
