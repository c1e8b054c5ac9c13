/*
 * Checkbox listener that asks the options panel to enable or disable the unnamed-attribute field
 * and Classname button.
 */
package app.codegen.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UnnamedAttributeListener implements ActionListener {

	final DelphiOptionsPanel owner;

	UnnamedAttributeListener(DelphiOptionsPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.owner.updateUnnamedAttributeState();
	}

}
