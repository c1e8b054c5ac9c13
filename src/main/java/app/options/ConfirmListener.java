/*
 * Routes an action event to OptionsDialog.confirm, which closes the dialog without applying any
 * pending edits.
 */
package app.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfirmListener implements ActionListener {

	final OptionsDialog owner;

	ConfirmListener(OptionsDialog dialog) {
		owner = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		owner.confirm();
	}
}
