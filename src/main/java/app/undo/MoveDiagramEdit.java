package app.undo;

import app.diagram.Diagram2;
import app.model.ModelElement3;

/**
 * The undo record of a diagram added to or removed from an element's sub-diagrams, made before
 * the change: undo takes the change back, redo does it again.
 */
public class MoveDiagramEdit extends ModelUndoBase
{
	private ModelElement3 owner;
	private Diagram2 diagram;
	/** Whether the diagram is now a sub-diagram of the owner (the change recorded was an add). */
	private boolean added;

	public MoveDiagramEdit(ModelElement3 owner, Diagram2 diagram, boolean added)
	{
		this.owner = owner;
		this.diagram = diagram;
		this.added = added;
	}

	public void apply()
	{
		if (added)
		{
			owner.removeSubDiagram(diagram);
		}
		else
		{
			owner.addSubDiagram(diagram);
		}
		added = !added;
	}

	public void clear()
	{
		owner = null;
		diagram = null;
	}

	public Object getValue()
	{
		return diagram;
	}

	public String getDisplayName()
	{
		return "Move";
	}
}
