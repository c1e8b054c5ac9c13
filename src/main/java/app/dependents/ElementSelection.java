package app.dependents;

import app.model.ModelElement3;

/**
 * The elements selected in the workbench.
 */
public class ElementSelection {

	private ModelElement3[] selected = new ModelElement3[0];

	/** Makes the elements the selection; none for null. */
	public void select(ModelElement3[] elements) {
		selected = elements == null ? new ModelElement3[0] : elements.clone();
	}

	public ModelElement3[] getSelected() {
		return selected.clone();
	}

	public boolean isEmpty() {
		return selected.length == 0;
	}
}
