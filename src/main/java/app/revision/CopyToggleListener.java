/*
 * Runs when the default-folder check box is ticked or cleared: ticking derives the target from the
 * source and name and locks the target field, while clearing lets the user type or browse a target
 * instead.
 */
package app.revision;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CopyToggleListener implements ItemListener {
	final CreateBranchDialog owner;

	CopyToggleListener(CreateBranchDialog branchDialog) {
		this.owner = branchDialog;
	}

	public void itemStateChanged(ItemEvent arg0) {
		// The base is cleared on every toggle, so a cleared box leaves it null.
		owner.baseUrl = null;
		boolean createFolder = owner.createCheckBox.isSelected();
		if (createFolder) {
			owner.updateTargetFromUrl();
		}
		owner.targetField.setEditable(!createFolder);
		owner.targetField.setFocusable(!createFolder);
		owner.browseButton.setEnabled(!createFolder);
		owner.nameField.setEnabled(createFolder);
	}
}
