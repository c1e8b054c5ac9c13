package app.editor.ui;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelRepository2;
import app.project.Project2;

/**
 * Context of a text shown for one model element or one diagram of a project: the element or the
 * diagram, and the repository it belongs to; it has no selection and no diagram element.
 */
public class ElementBinding extends ElementContextBase {

	private final ModelElement3 element;
	private final Diagram2 diagram;
	private final Project2 project;

	public ElementBinding(ModelElement3 element, Project2 project) {
		this.element = element;
		this.diagram = null;
		this.project = project;
	}

	public ElementBinding(Diagram2 diagram, Project2 project) {
		this.element = null;
		this.diagram = diagram;
		this.project = project;
	}

	@Override
	public Diagram2 getDiagram() {
		return diagram;
	}

	@Override
	public ModelElement4 getElement() {
		return element;
	}

	@Override
	public Object[] getSelectedItems() {
		return null;
	}

	@Override
	public DiagramElement getDiagramElement() {
		return null;
	}

	@Override
	public ModelRepository2 getRepository() {
		if (element != null)
			return element.getModelRepository();
		return diagram != null ? diagram.getModelRepository() : null;
	}
}
