/*
 * Action bound to F2 in the scrapbook tree that starts in-place editing of the selected
 * scrapbook's label.
 */
package app.selrinor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.tree.DefaultMutableTreeNode;

class StartEditAction extends AbstractAction {
	
	final ScrapbookPanel host;
	StartEditAction(ScrapbookPanel host) {
		super();
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		if (host.tree.getSelectionCount() > 0) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) host.tree.getSelectionPath().getLastPathComponent();
			if (node.getUserObject() instanceof ScrapbookNode) {
				// Editing needs an editable tree, so it is switched on here first; category nodes
				// are never edited.
				host.tree.setEditable(true);
				(host.tree).startEditingAtPath(host.tree.getSelectionPath());
			}
		}
	}

}
