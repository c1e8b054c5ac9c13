/*
 * Re-evaluates the delete dialog's OK button on each tree selection change.
 */
package app.branch;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class TreeSelectionRefresher implements TreeSelectionListener {
	final AbstractDeleteBranchDialog owner;

	TreeSelectionRefresher(AbstractDeleteBranchDialog owner) {
		this.owner = owner;
	}

	public void valueChanged(TreeSelectionEvent e) {
		owner.updateOkState();
	}
}
