/*
 * Keeps the revision panel's URL equal to the base URL joined with the target field while the user
 * types a name by hand.
 */
package teamwork.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import app.db.SlashPathUtils;

class ManualNameListener implements DocumentListener {

	final BranchDialogBase dialog;

	ManualNameListener(BranchDialogBase dialog) {
		super();
		this.dialog = dialog;
	}

	public void removeUpdate(DocumentEvent e) {
		syncSource();
	}

	public void insertUpdate(DocumentEvent e) {
		syncSource();
	}

	public void changedUpdate(DocumentEvent e) {
		syncSource();
	}

	private void syncSource() {
		// Skipped while the field is read-only in default-folder mode, where UrlSyncListener and
		// applySelectedSource set the panel's URL themselves.
		if(dialog.targetField.isEditable()) {
			dialog.revisionPanel.setStatus(SlashPathUtils.join(dialog.getBaseUrl(), dialog.targetField.getText()));
		}
	}

}
