/*
 * Switches the dialog between default-folder mode, where the name comes from the folder field, and
 * manual mode, where the target field and browse button are usable.
 */
package teamwork.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FolderToggleListener implements ItemListener {

	final BranchDialogBase dialog;

	FolderToggleListener(BranchDialogBase dialog) {
		super();
		this.dialog = dialog;
	}

	public void itemStateChanged(ItemEvent e) {
		// Cleared on every toggle so UrlSyncListener never joins a folder found before the last
		// change.
		dialog.selectedSource = null;
		boolean selected = dialog.defaultFolderBox.isSelected();
		if(selected)
			dialog.applySelectedSource();
		dialog.targetField.setEditable(!selected);
		dialog.targetField.setFocusable(!selected);
		dialog.browseButton.setEnabled(!selected);
		dialog.folderField.setEnabled(selected);
	}

}
