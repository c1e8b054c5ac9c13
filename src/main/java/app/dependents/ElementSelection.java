package app.dependents;

import app.model.ModelElement3;

/**
 * The elements selected in the workbench.
 */
public class ElementSelection {

	private ModelElement3[] selected = new ModelElement3[0];

	public ElementSelection() {
	}

	/**
	 * The elements of the diagram model that the paths name, each a diagram's id, or a diagram's id
	 * and a shape's id after it with a slash: the shape's model element.
	 */
	public ElementSelection(app.diagram.DiagramModel2 model, String[] paths) {
		java.util.List<ModelElement3> found = new java.util.ArrayList<ModelElement3>();
		for (String path : paths == null ? new String[0] : paths) {
			int slash = path.indexOf('/');
			app.diagram.Diagram2 diagram = model.getDiagramById(slash < 0 ? path : path.substring(0, slash));
			app.diagram.DiagramElement shape = diagram == null || slash < 0 ? null : diagram.getDiagramElementById(path.substring(slash + 1));
			if (shape != null && shape.getModelElement() != null) {
				found.add(shape.getModelElement());
			}
		}
		select(found.toArray(new ModelElement3[found.size()]));
	}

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
