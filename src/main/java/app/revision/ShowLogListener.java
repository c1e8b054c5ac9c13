/*
 * Opens the history for the dialog's source path through the context's history model and copies
 * the picked revision into the revision field.
 */
package app.revision;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

import app.branch.HistoryDialog2;

class ShowLogListener implements ActionListener {
	final JTextField field;
	final CreateBranchDialog owner;

	ShowLogListener(CreateBranchDialog branchDialog, JTextField revisionTextField) {
		this.owner = branchDialog;
		this.field = revisionTextField;
	}

	public void actionPerformed(ActionEvent actionEvent) {
		int revision = HistoryDialog2.show(owner, owner.context.createCopyCommand(owner.sourceUrl));
		// A result of zero or below leaves the field as it was.
		if (revision > 0) {
			field.setText(revision + "");
		}
	}
}
