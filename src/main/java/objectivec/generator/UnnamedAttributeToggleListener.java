/*
 * On each click of the unnamed-attribute check box, syncs the enabled state of the field and the
 * Classname button.
 */
package objectivec.generator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UnnamedAttributeToggleListener implements ActionListener {
	final ObjectiveCOptionsPanel owner;

	UnnamedAttributeToggleListener(ObjectiveCOptionsPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		this.owner.updateUnnamedAttributeState();
	}
}
