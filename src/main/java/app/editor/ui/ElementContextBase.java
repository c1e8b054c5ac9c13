package app.editor.ui;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * What a rich text editor's change binding edits for: the diagram, the element and the selection
 * it belongs to, and the repository of the element.
 */
public abstract class ElementContextBase {

	public abstract Diagram2 getDiagram();

	public abstract ModelElement3 getElement();

	public abstract Object[] getSelection();

	public abstract DiagramElement getDiagramElement();

	public abstract ModelRepository2 getRepository();
}
