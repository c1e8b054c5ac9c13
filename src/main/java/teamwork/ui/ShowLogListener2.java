/*
 * Opens the revision history dialog for the dialog's history source from the result panel's Show
 * Log button; no field is filled from it.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowLogListener2 implements ActionListener {
	final AbstractUrlMergeDialog owner;
	ShowLogListener2(AbstractUrlMergeDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		RevisionHistoryDialog dlg = new RevisionHistoryDialog(owner.createRevisionRange());
		int res = SwingUtil.showDialog(owner.getDialogRoot(), dlg);
		if (0 == res) {
		}
	}
}
