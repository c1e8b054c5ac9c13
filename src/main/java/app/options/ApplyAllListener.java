/*
 * Routes an action event to OptionsDialog.applyAndRefresh, which writes every page's pending edits
 * to the settings and then closes the dialog.
 */
package app.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyAllListener implements ActionListener {

	final OptionsDialog owner;

	ApplyAllListener(OptionsDialog dialog) {
		owner = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		owner.applyAndRefresh();
	}
}
