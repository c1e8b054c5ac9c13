/*
 * Adapts a SimpleNode tree rooted at a NodeX to Swing's TreeModel by casting each node and reading
 * its children directly. Listeners are not kept and path edits are ignored, so the tree view is
 * never told of later changes to the AST.
 */
package app.tree8;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import app.ast2.NodeX;
import app.ast2.SimpleNode;

public class ObjectTreeModel implements TreeModel {

	private NodeX root;

	public ObjectTreeModel(NodeX firstNode) {
		super();
		root = firstNode;
	}

	public void removeTreeModelListener(TreeModelListener l) {
	}

	public void addTreeModelListener(TreeModelListener l) {
	}

	/**
	 * Compares by identity and stops at the first match. It returns -1 when child is not a direct
	 * child; for example, the second child yields 1.
	 */
	public int getIndexOfChild(Object parent, Object child) {
		int i = -1;
		SimpleNode asn = (SimpleNode) parent;
		int c = asn.getChildCount();
		for (int index = 0; (index < c) && (i < 0); index++) {
			if (child == asn.getChild(index)) {
				i = index;
			}
		}
		return i;
	}

	public void valueForPathChanged(TreePath path, Object newValue) {
	}

	public boolean isLeaf(Object node) {
		return 0 >= ((SimpleNode) node).getChildCount();
	}

	public int getChildCount(Object parent) {
		return ((SimpleNode) parent).getChildCount();
	}

	public Object getChild(Object parent, int index) {
		return ((SimpleNode) parent).getChild(index);
	}

	public Object getRoot() {
		return root;
	}

}
