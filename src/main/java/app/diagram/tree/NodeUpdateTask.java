/*
 * Runs on an ElementNode: each DiagramElement in the list that the node accepts and does not
 * already contain is added as a child. Then the node's filter is copied to every ModelTreeNode
 * child, including the ones just added.
 */
package app.diagram.tree;

import java.util.ArrayList;

import javax.swing.tree.TreeNode;

import app.diagram.DiagramElement;

class NodeUpdateTask implements Runnable {
	final ArrayList nodes;
	final ElementNode owner;

	NodeUpdateTask(ElementNode owner, ArrayList nodes) {
		this.owner = owner;
		this.nodes = nodes;
	}

	public void run() {
		int count = nodes.size();
		DiagramElement child;
		for(int i = 0; i < count; ++i) {
			child = (DiagramElement)nodes.get(i);
			// An exception from one addition is swallowed so the remaining elements are still
			// tried.
			if(owner.acceptsElement(child) && !owner.containsElement(child)) {
				try {
					owner.addElementChild(child);
				} catch(Exception ex) {
					// Swallow.
				}
			}
		}
		// The count is read again after the additions so the new children also get the filter.
		count = owner.getChildCount();
		TreeNode child2;
		for(int i = 0; i < count ; ++i) {
			child2 = owner.getChildAt(i);
			if(child2 instanceof ModelTreeNode)
				((ModelTreeNode)child2).setFilter(owner.getFilter());
		}
	}
}
