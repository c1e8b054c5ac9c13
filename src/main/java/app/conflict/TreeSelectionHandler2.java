/*
 * On every tree selection change, refreshes the owner's detail view first and then notifies its
 * registered listeners.
 */
package app.conflict;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class TreeSelectionHandler2 implements TreeSelectionListener {

	final AbstractTreeView owner;
	
	TreeSelectionHandler2(AbstractTreeView owner) {
		this.owner = owner;
	}

	public void valueChanged(TreeSelectionEvent e) {
		owner.updateDetail();
		owner.notifyRegistered();
	}
}
