/*
 * Records which rows of a JTree are expanded and selected as stable keys, then reapplies them to a
 * rebuilt tree. keyOf derives the keys: the id of a ModelElement4, the typeKey of a
 * ModelTypeEntry, or the item key of a TreeItem without an element; otherwise the user object or
 * the node itself. Rows whose key is null are skipped. restoreState expands rows first and
 * collects the selection afterwards, because rows under a collapsed parent do not exist yet.
 */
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

public class TreeStateSaver
{

	public TreeStateSaver(JTree jtree)
	{
		expandedPaths = new HashSet();
		selectedPaths = new HashSet();
		// Only visible rows are visited, so state inside collapsed subtrees is not recorded.
		int i = jtree.getRowCount();
		for(int j = 0; j < i; j++)
		{
			TreePath treepath = jtree.getPathForRow(j);
			// The key is computed at most once per row and shared by the expanded and selected
			// checks.
			Object key = null;
			if(jtree.isExpanded(treepath))
			{
				if(key == null)
					key = keyOf(treepath);
				if(key != null)
					expandedPaths.add(key);
			}
			if(jtree.isPathSelected(treepath))
			{
				if(key == null)
					key = keyOf(treepath);
				if(key != null)
					selectedPaths.add(key);
			}
		}

	}

	public void restoreState(JTree jtree)
	{
		// rows are counted on each pass, as an expanded row puts its children below it
		for(int j = 0; j < jtree.getRowCount(); j++)
		{
			TreePath treepath = jtree.getPathForRow(j);
			Object key = keyOf(treepath);
			if(key != null && expandedPaths.contains(key))
				jtree.expandPath(treepath);
		}

		// Selection is gathered after all expansion, so rows revealed by expanding can be
		// selected; if none match, the tree's existing selection stays.
		ArrayList selection = new ArrayList();
		// The count can be fixed here because this loop expands nothing.
		int k = jtree.getRowCount();
		for(int l = 0; l < k; l++)
		{
			TreePath treepath = jtree.getPathForRow(l);
			Object key = keyOf(treepath);
			if(key != null && selectedPaths.contains(key))
				selection.add(treepath);
		}

		if(selection.size() > 0)
		{
			TreePath selectionPaths[] = new TreePath[selection.size()];
			selection.toArray(selectionPaths);
			jtree.setSelectionPaths(selectionPaths);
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
			// A TreeItem whose element is neither type keeps the TreeItem itself as its key.
			if(treeitem.getElement() != null)
			{
				Object element = treeitem.getElement();
				if(element instanceof ModelElement4)
					obj = ((ModelElement4)element).getId();
				else
				if(element instanceof ModelTypeEntry)
					obj = ((ModelTypeEntry)element).typeKey;
			} else
			{
				Object itemKey = treeitem.getKey();
				obj = itemKey;
			}
		}
		// Covers user objects that are a ModelElement4 directly rather than wrapped in a TreeItem.
		if(obj instanceof ModelElement4)
			obj = ((ModelElement4)obj).getId();
		return obj;
	}

	private Collection expandedPaths;
	private Collection selectedPaths;
}
