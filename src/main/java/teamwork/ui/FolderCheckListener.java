/*
 * Rebuilds the dialog's URL preview whenever the create-folder checkbox changes state.
 */
package teamwork.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FolderCheckListener implements ItemListener {
	FolderCheckListener(AbstractImportDialog importDialog) {
		dialog = importDialog;
	}
	final AbstractImportDialog dialog;
	public void itemStateChanged(ItemEvent event) {
		dialog.updateUrl();
	}
}
