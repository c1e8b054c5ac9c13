/*
 * Enables the revision field and the Show Log button only while the specific-revision radio button
 * is selected.
 */
package app.revision;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class RevisionToggleListener2 implements ItemListener {
	final CreateBranchDialog owner;

	RevisionToggleListener2(CreateBranchDialog branchDialog) {
		this.owner = branchDialog;
	}

	public void itemStateChanged(ItemEvent arg0) {
		boolean selected = owner.specificRevisionButton.isSelected();
		owner.revisionField.setEnabled(selected);
		owner.showLogButton.setEnabled(selected);
	}
}
