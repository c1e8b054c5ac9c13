/*
 * On action, sets the owner's dialog to mode 0 and then refreshes it, so the refresh sees the new
 * mode.
 */
package app.zalvevel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ModeZeroAction implements ActionListener {
	final ZalveVelDialog owner;

	ModeZeroAction(ZalveVelDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.dialog.setMode(0);
		owner.dialog.refreshDialog();
	}
}
