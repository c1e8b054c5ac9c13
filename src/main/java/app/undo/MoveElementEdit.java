package app.undo;

import app.model.ModelElement3;
import app.model.ModelParent;

/**
 * The undo record of a move of an element to another parent or place: made before the move, it
 * keeps where the element stood. Undo puts it back there and keeps the newer place, which redo
 * restores.
 */
public class MoveElementEdit extends ModelUndoBase
{
	private final ModelElement3 element;
	private ModelParent parent;
	private int index;

	public MoveElementEdit(ModelElement3 element)
	{
		this.element = element;
		this.parent = element.getParent();
		this.index = indexIn(parent);
	}

	private int indexIn(ModelParent owner)
	{
		return owner instanceof ModelElement3 ? ((ModelElement3) owner).indexOfChild(element) : -1;
	}

	public void apply()
	{
		ModelParent current = element.getParent();
		int currentIndex = indexIn(current);
		if (current instanceof ModelElement3)
		{
			((ModelElement3) current).removeChild(element);
		}
		if (parent instanceof ModelElement3)
		{
			if (index >= 0)
			{
				((ModelElement3) parent).addChild(element, index);
			}
			else
			{
				((ModelElement3) parent).addChild(element);
			}
		}
		parent = current;
		index = currentIndex;
	}

	/** The record holds only the element and a place: nothing to let go of. */
	public void clear()
	{
	}

	public Object getValue()
	{
		return element;
	}

	public String getDisplayName()
	{
		return "Move";
	}
}
