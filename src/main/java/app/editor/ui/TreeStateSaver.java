package app.editor.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import app.classifier.ui.ModelTypeEntry;
import app.model.ModelElement4;
import app.tree.TreeItem;

/**
 * Records expanded and selected rows by stable keys so the state survives a tree rebuild with new
 * nodes.
 */
public class TreeStateSaver
{

	public TreeStateSaver(JTree jtree)
	{
		expandedPaths = new HashSet();
		selectedPaths = new HashSet();
		int i = jtree.getRowCount();
		for(int j = 0; j < i; j++)
		{
			TreePath treepath = jtree.getPathForRow(j);
			// The key is computed at most once per row and reused for both checks.
			Object obj = null;
			if(jtree.isExpanded(treepath))
			{
				if(obj == null)
					obj = keyOf(treepath);
				if(obj != null)
					expandedPaths.add(obj);
			}
			if(jtree.isPathSelected(treepath))
			{
				if(obj == null)
					obj = keyOf(treepath);
				if(obj != null)
					selectedPaths.add(obj);
			}
		}

	}

	/**
	 * Expansion first, then rows are counted again, because expanding adds rows that may hold
	 * selected entries.
	 */
	public void restoreState(JTree jtree)
	{
		// rows are counted on each pass, as an expanded row puts its children below it
		for(int j = 0; j < jtree.getRowCount(); j++)
		{
			TreePath treepath = jtree.getPathForRow(j);
			Object obj = keyOf(treepath);
			if(obj != null && expandedPaths.contains(obj))
				jtree.expandPath(treepath);
		}

		ArrayList arraylist = new ArrayList();
		int k = jtree.getRowCount();
		for(int l = 0; l < k; l++)
		{
			TreePath treepath1 = jtree.getPathForRow(l);
			Object obj1 = keyOf(treepath1);
			if(obj1 != null && selectedPaths.contains(obj1))
				arraylist.add(treepath1);
		}

		// The current selection is left alone when no saved key matches.
		if(arraylist.size() > 0)
		{
			TreePath atreepath[] = new TreePath[arraylist.size()];
			arraylist.toArray(atreepath);
			jtree.setSelectionPaths(atreepath);
		}
	}

	// Stable key for a row, preferring the element id over the node itself
	private Object keyOf(TreePath treepath)
	{
		Object obj = treepath.getLastPathComponent();
		if(obj instanceof DefaultMutableTreeNode)
			obj = ((DefaultMutableTreeNode)obj).getUserObject();
		if(obj instanceof TreeItem)
		{
			TreeItem treeitem = (TreeItem)obj;
			if(treeitem.getElement() != null)
			{
				Object obj1 = treeitem.getElement();
				if(obj1 instanceof ModelElement4)
					obj = ((ModelElement4)obj1).getId();
				else
				if(obj1 instanceof ModelTypeEntry)
					obj = ((ModelTypeEntry)obj1).typeKey;
			} else
			{
				Object obj2 = treeitem.getKey();
				obj = obj2;
			}
		}
		if(obj instanceof ModelElement4)
			obj = ((ModelElement4)obj).getId();
		return obj;
	}

	private Collection expandedPaths;
	private Collection selectedPaths;
}
