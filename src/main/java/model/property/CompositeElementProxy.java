/*
 * Exposes a model element's children, limited to the listed child roles, together with its
 * properties for editing. Property reads and writes pass the element and its diagram context to
 * ElementPropertyNode. Child operations go to the element itself, and additions and removals are
 * recorded in the command history.
 */
package model.property;

import java.util.ArrayList;
import java.util.Iterator;

import app.diagram.DiagramElement;
import app.diagram2.ElementPropertyNode;
import app.ui.undo.CommandHistory;
import app.model.CombinedFragment;
import app.model.InteractionOperand;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.util.Logger;

public class CompositeElementProxy implements PropertyAccessor
{

	@Override
	public String toString()
	{
		return "";
	}

	private final String[] childRoles;
	private final ModelElement3 element;
	private final DiagramElement context;

	public CompositeElementProxy(ModelElement3 element, DiagramElement context, String[] childRoles)
	{
		this.context = context;
		this.childRoles = childRoles;
		this.element = element;
	}

	public String[] getChildRoles()
	{
		return childRoles;
	}

	/**
	 * A null child is ignored; otherwise the add is recorded in the command history before the
	 * element takes the child.
	 */
	public void addChild(ModelElement3 child)
	{
		if (child != null)
		{
			CommandHistory.getInstance().recordAdd(child);
			element.addChild(child);
		}
	}

	/**
	 * Only roles listed in childRoles are created. Any other role, including one that differs only
	 * in case, yields null without touching the element.
	 */
	public ModelElement3 createChild(String childRole)
	{

		boolean matchRole = false;
		for (int i = childRoles.length - 1; i >= 0; i--)
		{
			if (childRoles[i].equals(childRole))
			{
				matchRole = true;
				break;
			}
		}

		if (matchRole)
		{
			return element.createChild(childRole);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Applies the same check as removeChild, so callers can disable removal in advance. For
	 * example, a CombinedFragment with one InteractionOperand returns false, and one with two
	 * returns true.
	 */
	public boolean canRemove(ModelElement3 child)
	{

		// Prevent the removal of the last InteractionOperand from a CombinedFragment
		if (element instanceof CombinedFragment && child instanceof InteractionOperand)
		{
			if (element.childrenCount("InteractionOperand") <= 1)
			{
				return false;
			}
		}

		return true;
	}

	public boolean removeChild(ModelElement3 child)
	{

		// Prevent the removal of the last InteractionOperand from a CombinedFragment
		if (element instanceof CombinedFragment && child instanceof InteractionOperand)
		{
			if (element.childrenCount("InteractionOperand") <= 1)
			{
				Logger.error("property pane : CombinedFragments cannot remove last operands.");
				return false;
			}
		}

		// The removal is recorded before delete runs, and the child deletes itself rather than
		// being detached through the owning element.
		CommandHistory.getInstance().recordRemove(child);
		child.delete(null);

		return true;
	}

	/**
	 * With one role, toChildrenArray is used directly. With several, each role is iterated in
	 * array order, so the first role's children come first in the result.
	 */
	public ModelElement4[] getChildren()
	{
		ModelElement4[] children = null;

		if (childRoles.length == 1)
		{

			children = element.toChildrenArray(childRoles[0]);
		}
		else
		{

			ArrayList allChildren = new ArrayList();
			Iterator iter;

			for (int i = childRoles.length - 1, j = 0; i >= 0; i--, j++)
			{

				iter = element.childProxyIterator(childRoles[j]);
				while (iter.hasNext())
				{
					allChildren.add(iter.next());
				}
			}
			children = (ModelElement4[]) allChildren.toArray(new ModelElement4[allChildren.size()]);
		}

		return children;
	}

	/**
	 * Both counts span every listed role at once.
	 */
	public boolean hasChildren()
	{
		return element.childrenCount(childRoles) > 0;
	}

	public int countChildren()
	{
		return element.childrenCount(childRoles);
	}

	public Object getProperty(String id)
	{
		return ElementPropertyNode.getProperty(element, context, id);
	}

	public boolean setProperty(String id, Object value)
	{
		return ElementPropertyNode.setProperty(element, context, id, value);
	}

	public boolean isPropertyReadOnly(String id)
	{
		return ElementPropertyNode.isReadOnly(element, context, id);
	}

	public ModelElement3 getElement()
	{
		return element;
	}

	public DiagramElement getContext()
	{
		return this.context;
	}
}
