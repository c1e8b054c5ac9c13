/*
 * Reacts to each click on the basic panel's unnamed-attribute check box by asking that panel to
 * refresh which controls are enabled.
 */
package app.xsd.generator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BasicUnnamedToggleListener implements ActionListener {
	final XsdBasicSettingsPanel owner;
	
	BasicUnnamedToggleListener(XsdBasicSettingsPanel owner) {
		this.owner = owner;
	}
	public void actionPerformed(ActionEvent e) {
		owner.updateEnabledState();
	}
}
