package app.editor.ui;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement4;
import app.model.ModelRepository2;

/**
 * What a text editor's {@link ChangeBinding} is shown for: the diagram, the element, the selected
 * objects, the diagram element and the repository. A context writes one name of each; the other
 * names answer the same.
 */
public abstract class ElementContextBase {

	public Diagram2 getDiagram() {
		return getPresentation();
	}

	public Diagram2 getPresentation() {
		return getDiagram();
	}

	public ModelElement4 getElement() {
		return getModel();
	}

	public ModelElement4 getModel() {
		return getElement();
	}

	public Object[] getSelectedObjects() {
		return getExtras();
	}

	public Object[] getExtras() {
		return getSelection();
	}

	public Object[] getSelection() {
		return getSelectedItems();
	}

	public Object[] getSelectedItems() {
		return getSelectedObjects();
	}

	public DiagramElement getDiagramElement() {
		return getSelectionInfo();
	}

	public DiagramElement getSelectionInfo() {
		return getDiagramElement();
	}

	public ModelRepository2 getRepository() {
		return getModelRepository();
	}

	public ModelRepository2 getModelRepository() {
		return getRepository();
	}
}
