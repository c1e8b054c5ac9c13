/*
 * Listener for the unnamed-attribute check box; each click asks the owner panel to re-sync which
 * of its controls are enabled.
 */
package app.ruby.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UnnamedAttributeToggleListener implements ActionListener {
	UnnamedAttributeToggleListener(RubyDefaultPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.updateUnnamedAttributeControls();
	}

	final RubyDefaultPanel owner;
}
