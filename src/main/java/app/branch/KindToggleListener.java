/*
 * Switches between folder-based naming and free naming when the default-folder box toggles.
 */
package app.branch;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class KindToggleListener implements ItemListener {

	final BranchTagDialog owner;

	KindToggleListener(BranchTagDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		BranchTagDialog d = owner;
		// The prefix is reset so that updateNameFromFolder searches again. It stays null if that
		// search finds no folder.
		d.basePrefix = null;
		boolean checked = d.defaultFolderBox.isSelected();
		if (checked) {
			d.updateNameFromFolder();
		}
		// Only one input path stays active: either the folder field, or the name field together
		// with the browse button.
		d.nameField.setEditable(!checked);
		d.nameField.setFocusable(!checked);
		d.browseButton.setEnabled(!checked);
		d.folderField.setEnabled(checked);
	}
}
