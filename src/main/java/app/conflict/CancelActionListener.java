/*
 * Cancel button handler: hands the updater result 2, lets it finish, then disposes the dialog
 * panel.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener implements ActionListener {
	final CommitDialog dialog;

	CancelActionListener(CommitDialog aThis) {
		this.dialog = aThis;
	}


	public void actionPerformed(ActionEvent e) {

		dialog.updater.setResult(2);
		dialog.updater.finish();
		dialog.dispose();
	}
}
