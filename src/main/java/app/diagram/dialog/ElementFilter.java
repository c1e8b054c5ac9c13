package app.diagram.dialog;

import app.model.ModelElement3;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;

public interface ElementFilter {

	/**
	 * Returns whether the element of the given diagram passes this filter.
	 */
	public boolean accepts(DiagramElement element, Diagram2 diagram);

	/**
	 * Same test, also given the model element ModelElement3.
	 */
	public boolean accepts(ModelElement3 me, DiagramElement element, Diagram2 diagram);

	/** Whether the task passes, as a model element of the diagram (accepts). */
	default boolean acceptsTask(app.model.Task task, DiagramElement element, Diagram2 diagram) {
		return accepts(task, element, diagram);
	}

}
