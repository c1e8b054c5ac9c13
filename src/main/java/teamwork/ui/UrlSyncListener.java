/*
 * Rebuilds the target name and the revision panel's URL from selectedSource and the folder name
 * field on every edit of that field.
 */
package teamwork.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import app.db.SlashPathUtils;

class UrlSyncListener implements DocumentListener {

	final BranchDialogBase dialog;

	UrlSyncListener(BranchDialogBase dialog) {
		super();
		this.dialog = dialog;
	}

	public void removeUpdate(DocumentEvent e) {
		syncTargetName();
	}

	public void insertUpdate(DocumentEvent e) {
		syncTargetName();
	}

	public void changedUpdate(DocumentEvent e) {
		syncTargetName();
	}

	private void syncTargetName() {
		String absUrl = SlashPathUtils.join(dialog.selectedSource, dialog.folderField.getText());
		// The target field is read-only in this mode, so ManualNameListener ignores this change
		// and the panel receives the absolute URL on the next line.
		dialog.targetField.setText(SlashPathUtils.relativePath(dialog.getBaseUrl(), absUrl));
		dialog.revisionPanel.setStatus(absUrl);
	}

}
