package app.editor.ui;

import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelRepository2;
import app.project.Project2;

/**
 * The source of the model elements that a text edited for one element may refer to: by default
 * every element of that element's model, and no diagram element to show the text for.
 */
public class ReferenceSourceBase {

	protected final ModelElement4 element;

	protected final Project2 project;

	public ReferenceSourceBase(ModelElement4 element, Project2 project) {
		this.element = element;
		this.project = project;
	}

	public ModelElement4 getElement() {
		return element;
	}

	public Project2 getProject() {
		return project;
	}

	/** The elements of the edited element's model; the element alone when it has no model. */
	public Object[] getChoices() {
		ModelElement3 meta = element == null ? null : element.getMetaModelElement();
		ModelRepository2 repository = meta == null ? null : meta.getModelRepository();
		if (repository == null) {
			return element == null ? new Object[0] : new Object[] {element};
		}
		return repository.getModelElements();
	}

	/** The diagram element the text is edited for: none. */
	public DiagramElement getEditorType() {
		return null;
	}
}
