package app2.editorcontext;

import app.diagram.Diagram2;
import app.model.ModelElement3;
import app.model.ModelRepository2;

/** What a use case's editor edits: the use case, its description diagram and the project's model. */
public class EditorContext2 {

	private final ModelElement3 element;
	private final Diagram2 diagram;
	private final ModelRepository2 repository;

	public EditorContext2(ModelElement3 element, Diagram2 diagram, ModelRepository2 repository) {
		this.element = element;
		this.diagram = diagram;
		this.repository = repository;
	}

	public ModelElement3 getElement() {
		return element;
	}

	public Diagram2 getDiagram() {
		return diagram;
	}

	public ModelRepository2 getRepository() {
		return repository;
	}
}
