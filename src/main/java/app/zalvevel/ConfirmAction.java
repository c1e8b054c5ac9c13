/*
 * Action listener that, each time it fires, makes the owning dialog load its values from settings.
 */
package app.zalvevel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfirmAction implements ActionListener {
	final ZalveVelDialog owner;

	ConfirmAction(ZalveVelDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		this.owner.loadFromSettings();
	}
}
