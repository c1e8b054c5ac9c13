/*
 * Tree model that hides a child only when its model type is "Table" and the TreeFilter rejects its
 * text; children of any other type are always shown. applyFilter hands the new text to the filter,
 * then fires a structure change from the root so views re-query. Every child's user object must be
 * a ModelElementHolder.
 */
package app.tree;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

import app.model.ModelElementHolder;

public class FilterTreeModel extends DefaultTreeModel {

	TreeFilter filter = null;

	public FilterTreeModel(TreeNode root,TreeFilter filter) {
		super(root);
		this.filter = filter;
	}

	public void applyFilter(String filterText) {
		filter.setFilterText(filterText);

		Object []nodes = {root};
		int []ints = new int[root.getChildCount()];
		Object []objects = new Object[root.getChildCount()];
		for (int i = 0; i < root.getChildCount(); i++) {
			ints[i] = i;
			objects[i] = root.getChildAt(i);
		}
		fireTreeStructureChanged(this, nodes, ints, objects);

	}

	public int getChildCount(Object parent) {
		int actualCount = super.getChildCount(parent);
		int count = 0;
		for (int i = 0; i < actualCount; i++) {
			DefaultMutableTreeNode child = (DefaultMutableTreeNode)super.getChild(parent,i);
			if (filter.accepts(child.getUserObject().toString()) ||
			    !((ModelElementHolder)child.getUserObject()).getElement().getModelType().equals("Table")) {
				  count++;
			}
		}
		return count;
	}

	/**
	 * Counts visible children with the same test as getChildCount until the requested index is
	 * reached, so indexes agree with counts. For example, take children T1 (a rejected table), T2
	 * (an accepted table) and C (not a table): index 0 gives T2, index 1 gives C, and index 2
	 * gives null.
	 */
	public Object getChild(Object parent, int index) {
		int returnCount = -1;
		for (int i = 0; i < super.getChildCount(parent); i++) {
			Object child = super.getChild(parent, i);
			if (filter.accepts(((DefaultMutableTreeNode)child).getUserObject().toString()) ||
			    !((ModelElementHolder)((DefaultMutableTreeNode)child).getUserObject()).getElement().getModelType().equals("Table")) {
				returnCount++;
			}
			if (returnCount == index) {
				return child;
			}
		}
		return null;
	}
}
