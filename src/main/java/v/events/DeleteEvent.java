package v.events;

import app.diagram.DiagramElement;
import app.diagram.MemoryDiagramElement;
import app2.changes.DiagramElementChange;

/**
 * The undo record of a diagram element added to its diagram (added) or about to be taken off it:
 * undo takes an added element off again and puts a removed one back, redo does the change again.
 */
public class DeleteEvent extends DiagramElementChange
{
	private final DiagramElement element;
	private final boolean added;

	public DeleteEvent(DiagramElement element, boolean added)
	{
		super(element, "removed", boolean.class);
		this.element = element;
		this.added = added;
	}

	public void undo()
	{
		((MemoryDiagramElement) element).setRemoved(added);
	}

	public void redo()
	{
		((MemoryDiagramElement) element).setRemoved(!added);
	}
}
