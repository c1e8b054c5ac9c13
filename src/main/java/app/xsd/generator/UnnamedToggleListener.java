/*
 * Runs on each click of the full panel's unnamed-attribute check box, refreshing that panel's
 * enabled controls.
 */
package app.xsd.generator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UnnamedToggleListener implements ActionListener {
	final XsdSettingsPanel owner;
	
	UnnamedToggleListener(XsdSettingsPanel owner) {
		this.owner = owner;
	}
	public void actionPerformed(ActionEvent e) {
		owner.updateEnabledState();
	}
}
