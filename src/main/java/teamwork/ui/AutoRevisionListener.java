/*
 * Opens the dialog's revision history and copies the chosen revisions into its from and to fields,
 * with isFrom deciding which field a single selection fills.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.db.SlashPathUtils;

class AutoRevisionListener implements ActionListener {
	final boolean isFrom;
	final AbstractUrlMergeDialog owner;
	AutoRevisionListener(AbstractUrlMergeDialog owner, boolean isFrom) {
		this.owner = owner;
		this.isFrom = isFrom;
	}
	public void actionPerformed(ActionEvent e) {
		String lUrl = owner.getSourceUrl();

		String relative = SlashPathUtils.relativePath(owner.repositoryUrl, lUrl);
		// The relative path serves only as a check; when relativePath yields null, no history
		// dialog opens.
		if (relative == null) {
			return;
		}
		RevisionHistoryDialog dlg = new RevisionHistoryDialog(owner.createRevisionRange());
		int res = SwingUtil.showDialog(owner.getDialogRoot(), dlg);
		if (0 == res) {
			// Same rule as AbstractMergeDialog.fillRevisions: the last selection goes to from and
			// the first to to. Values of 0 or below leave a field unchanged.
			int rev1 = dlg.getLastSelectedRevision();
			int rev2 = dlg.getFirstSelectedRevision();
			if (!dlg.hasMultipleSelection()) {
				if (isFrom) {
					rev2 = -1;
				} else {
					rev1 = -1;
				}
			}
			if (rev1 > 0) {
				owner.fromRevisionField.setText("" + rev1);
			}
			if (rev2 > 0) {
				owner.toRevisionField.setText("" + rev2);
			}
		}
	}
}
