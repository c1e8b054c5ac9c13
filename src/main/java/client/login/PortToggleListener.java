/*
 * Enables the CVS port field exactly while the panel's custom-port radio button is selected.
 */
package client.login;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PortToggleListener implements ItemListener {
	final CvsPanel owner;

	PortToggleListener(CvsPanel owner) {
		this.owner=owner;
	}

	public void itemStateChanged(ItemEvent e) {
		owner.portField.setEnabled(owner.portRadio.isSelected());
	}
}
