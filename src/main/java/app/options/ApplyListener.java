/*
 * Routes an action event to OptionsDialog.applyCurrentPage, which writes and saves only the edits
 * of the page currently shown.
 */
package app.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyListener implements ActionListener {

	final OptionsDialog owner;

	ApplyListener(OptionsDialog dialog) {
		owner = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		owner.applyCurrentPage();
	}
}
