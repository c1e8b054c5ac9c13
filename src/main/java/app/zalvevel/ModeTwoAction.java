/*
 * On action, sets the owner's dialog to mode 2 and then refreshes it, so the refresh sees the new
 * mode.
 */
package app.zalvevel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ModeTwoAction implements ActionListener {
	final ZalveVelDialog owner;

	ModeTwoAction(ZalveVelDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.dialog.setMode(2);
		owner.dialog.refreshDialog();
	}
}
