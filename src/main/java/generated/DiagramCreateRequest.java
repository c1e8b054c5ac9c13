package generated;

import app.model.ModelElement3;

/**
 * A request for a new diagram of the diagram model (DiagramModel2.createDiagram): its type, the
 * folder it goes in (null: none), whether it is made without notice, whether it opens once made,
 * and the element it is made for, which the caller attaches it to.
 */
public class DiagramCreateRequest {
	public String diagramType;
	public Object folder;
	public boolean silent;
	public boolean openAfter;
	public ModelElement3 model;
}
