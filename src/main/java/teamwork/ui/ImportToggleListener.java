/*
 * Runs updateImportFields on each state change of the import radio, so the file field and browse
 * button follow its selection.
 */
package teamwork.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ImportToggleListener implements ItemListener {
	ImportToggleListener(AbstractImportDialog importDialog) {
		dialog = importDialog;
	}

	final AbstractImportDialog dialog;

	public void itemStateChanged(ItemEvent event) {
		dialog.updateImportFields();
	}
}
