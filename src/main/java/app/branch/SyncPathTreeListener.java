/*
 * Copies the view path of the selected tree node into the sync path dialog's path field.
 */
package app.branch;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import clearcase.ViewPathElement;
import app.midavex.RepositoryTreeNode;

class SyncPathTreeListener implements TreeSelectionListener {
	final SyncPathDialog owner;

	SyncPathTreeListener(SyncPathDialog owner) {
		this.owner = owner;
	}

	public void valueChanged(TreeSelectionEvent e) {
		RepositoryTreeNode node = owner.tree.getSelectedNode();
		// A cleared selection leaves the field untouched.
		if (node == null) {
			return;
		}
		Object candidate = node.getUserObject();
		// Nodes whose user object is not a ViewPathElement also leave the field as it was, so any
		// typed text stays.
		if (candidate instanceof ViewPathElement) {
			String path = ((ViewPathElement) candidate).getViewPath().getPath();
			owner.pathField.setText(path);
		}
	}
}
