/*
 * Selection listener for the added-users table; any change re-evaluates which add and remove
 * buttons are enabled.
 */
package app.branch;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class TableSelectionListener2 implements ListSelectionListener {
	public void valueChanged(ListSelectionEvent e) {
		owner.updateButtons();
	}

	TableSelectionListener2(ProjectUsersPanel owner) {
		this.owner = owner;
	}

	final ProjectUsersPanel owner;
}
