/*
 * Runnable that fires nodeStructureChanged for one node; ModelTree2.refreshNode posts it when it
 * is called off the event dispatch thread.
 */
package ui.modeltree;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

class NodeStructureUpdater implements Runnable {
	final ModelTree2 tree;
	final TreeNode node;

	NodeStructureUpdater(final ModelTree2 tree, final TreeNode node) {
		this.tree = tree;
		this.node = node;
	}

	public void run() {
		((DefaultTreeModel) tree.getModel()).nodeStructureChanged(node);
	}
}
