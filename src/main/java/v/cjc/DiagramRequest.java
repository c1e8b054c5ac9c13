package v.cjc;

import app.model.ModelElement3;

/**
 * A request for a new sub-diagram of the diagram model (DiagramModel2.createDiagram): its type,
 * its name, whether the user is asked for the name and whether the name must differ from those of
 * the model's diagrams, and the element it goes under, which the caller attaches it to.
 */
public class DiagramRequest {
	public String diagramType;
	public String name;
	public boolean askName;
	public boolean checkUnique;
	public ModelElement3 parent;
}
