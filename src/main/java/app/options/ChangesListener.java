/*
 * Routes an action event to OptionsDialog.applyChanges, which saves every page's edits and leaves
 * the dialog open.
 */
package app.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChangesListener implements ActionListener {

	final OptionsDialog owner;

	ChangesListener(OptionsDialog dialog) {
		owner = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		owner.applyChanges();
	}
}
