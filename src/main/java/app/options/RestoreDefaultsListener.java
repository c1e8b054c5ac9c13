/*
 * Routes an action event to OptionsDialog.restoreDefaults, which resets only the shown page's keys
 * to their defaults.
 */
package app.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RestoreDefaultsListener implements ActionListener {

	final OptionsDialog owner;

	RestoreDefaultsListener(OptionsDialog dialog) {
		owner = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		owner.restoreDefaults();
	}
}
