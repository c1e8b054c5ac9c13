package app.treeui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies the changes (the OK button).
 */
class CommitEntry implements ActionListener {

	final ImportDialog dialog;

	CommitEntry(ImportDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent event) {
		dialog.confirm();
	}
}
