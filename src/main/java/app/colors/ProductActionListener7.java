package app.colors;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * A node of the element colour tree whose children can be hidden: the tree sees only the shown
 * children (getChildCount, getChildAt), while getChildList holds them all.
 */
public class ProductActionListener7 extends DefaultMutableTreeNode
{
	private boolean shown = true;

	public void setShown(boolean shown)
	{
		this.shown = shown;
	}

	public boolean isShown()
	{
		return shown;
	}

	/** Every child, shown or hidden, in order; an empty list when there are none. */
	public Vector getChildList()
	{
		return children != null ? children : new Vector();
	}

	/** Appends the child after every other child, hidden ones included. */
	@Override
	public void add(MutableTreeNode child)
	{
		if (child != null && child.getParent() == this)
		{
			remove(child);
		}
		insert(child, getChildList().size());
	}

	/** Removes the child at this index among the shown children. */
	@Override
	public void remove(int index)
	{
		remove((MutableTreeNode) getChildAt(index));
	}

	/** Removes the child, shown or hidden. */
	@Override
	public void remove(MutableTreeNode child)
	{
		if (child == null || child.getParent() != this)
		{
			throw new IllegalArgumentException("argument is not a child");
		}
		getChildList().remove(child);
		child.setParent(null);
	}

	/** Removes every child, shown or hidden. */
	@Override
	public void removeAllChildren()
	{
		for (Object child : new Vector(getChildList()))
		{
			remove((MutableTreeNode) child);
		}
	}

	@Override
	public int getChildCount()
	{
		int count = 0;
		for (Object child : getChildList())
		{
			if (isShown(child)) count++;
		}
		return count;
	}

	@Override
	public TreeNode getChildAt(int index)
	{
		int shownIndex = -1;
		for (Object child : getChildList())
		{
			if (isShown(child) && ++shownIndex == index)
			{
				return (TreeNode) child;
			}
		}
		throw new ArrayIndexOutOfBoundsException("no shown child at " + index);
	}

	@Override
	public int getIndex(TreeNode child)
	{
		int shownIndex = -1;
		for (Object each : getChildList())
		{
			if (isShown(each)) shownIndex++;
			if (each == child) return isShown(each) ? shownIndex : -1;
		}
		return -1;
	}

	private static boolean isShown(Object child)
	{
		return !(child instanceof ProductActionListener7) || ((ProductActionListener7) child).isShown();
	}
}
