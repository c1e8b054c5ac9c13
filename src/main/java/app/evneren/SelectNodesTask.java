/*
 * Queued by TreeDragHandler.scheduleSelection, selects the children of a node whose user objects
 * equal any of the given model elements. It builds the node's root-first path, lets an expandable
 * node load its children first, then collects one path per match and replaces the tree's selection
 * with them.
 */
package app.evneren;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.model.ModelElement3;

class SelectNodesTask implements Runnable {

	final TreeNode node;
	final ModelElement3[] modelElements;
	final TreeDragHandler owner;

	SelectNodesTask(TreeDragHandler owner, TreeNode node, ModelElement3[] modelElements) {
		this.owner = owner;
		this.node = node;
		this.modelElements = modelElements;
	}

	public void run() {
		Vector v = new Vector();
		v.add(node);
		TreeNode ptr = node.getParent();
		while (ptr != null) {
			v.add(ptr);
			ptr = ptr.getParent();
		}
		int size = v.size();
		Object[] array = new Object[size];
		// Ancestors were gathered leaf-first, so reading v backwards gives the root-first order
		// TreePath needs; e.g. [node, parent, root] becomes [root, parent, node].
		for (int i=0; i<size; i++) {
			array[i] = v.elementAt(size-i-1);
		}
		TreePath baseTreePath = new TreePath(array);
		if (node instanceof app.galriza.ExpandableTreeNode) {
			((app.galriza.ExpandableTreeNode)node).onWillExpand();
		}
		ArrayList elements = new ArrayList();
		for (int i=0; i<modelElements.length; i++) {
			elements.add(modelElements[i]);
		}
		ArrayList pathList = new ArrayList();
		int count = node.getChildCount();
		for (int i=0; i<count; i++) {
			BaseTreeNode child = (BaseTreeNode)node.getChildAt(i);
			int size2 = elements.size();
			for (int j=0; j<size2; j++) {
				if (elements.get(j).equals(child.getUserObject())) {
					pathList.add(baseTreePath.pathByAddingChild(child));
				}
			}
		}
		TreePath[] selectPaths = new TreePath[pathList.size()];
		pathList.toArray(selectPaths);
		owner.tree.setSelectionPaths(selectPaths);
	}
}
