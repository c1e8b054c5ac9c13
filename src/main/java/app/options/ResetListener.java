/*
 * Routes an action event to OptionsDialog.reloadCurrentPage, which restores the shown page's last
 * applied values.
 */
package app.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetListener implements ActionListener {

	final OptionsDialog owner;

	ResetListener(OptionsDialog dialog) {
		owner = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		owner.reloadCurrentPage();
	}
}
