/*
 * Re-expands a tree's root whenever it collapses, so its children always stay shown; expansion
 * events need no handling.
 */
package app.orm.ui;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Keeps the root node of a tree expanded.
 */
class RootExpansionListener implements TreeExpansionListener {
	
	final OrmClassTree tree;

	RootExpansionListener(OrmClassTree tree) {
		super();
		this.tree = tree;
	}

	public void treeCollapsed(TreeExpansionEvent event) {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) event.getPath().getLastPathComponent();
		
		// Only the root is reopened; other nodes collapse normally.
		if (node.isRoot()) {
			((JTree) event.getSource()).expandPath(event.getPath());
		}
	}

	public void treeExpanded(TreeExpansionEvent event)  {
	}
}
