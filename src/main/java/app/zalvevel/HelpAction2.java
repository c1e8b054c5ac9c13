package app.zalvevel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import help.ui.HelpManager;

class HelpAction2 implements ActionListener {
	final ZalveVelDialog owner;

	HelpAction2(ZalveVelDialog owner) {
		this.owner = owner;
	}

	/**
	 * Opens help under the "zalveVelDialog" key with the dialog as owner.
	 */
	public void actionPerformed(ActionEvent event) {
		HelpManager.open("zalveVelDialog", owner);
	}
}
