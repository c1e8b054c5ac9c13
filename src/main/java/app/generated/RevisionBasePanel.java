package app.generated;

import app.model.ModelElement3;

/**
 * A request for a new diagram of the diagram model (DiagramModel2.createDiagram): its type, its
 * name (null: the type's default), whether it opens and is selected once made, and the element it
 * goes under, which the caller attaches it to.
 */
public class RevisionBasePanel {
	public String diagramType;
	public String diagramName;
	public boolean openAfterCreate;
	public boolean selectAfterCreate;
	public ModelElement3 parentElement;
}
