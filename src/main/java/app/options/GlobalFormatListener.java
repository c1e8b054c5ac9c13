/*
 * Copies the global-format check box state into the options on each change, reading the box
 * itself.
 */
package app.options;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class GlobalFormatListener implements ItemListener {

	final EnvironmentPanel owner;

	GlobalFormatListener(EnvironmentPanel owner) {
		this.owner = owner;
	}

	public void itemStateChanged(ItemEvent e) {
		owner.setValue("KEY_BOOLEAN_USE_GLOBAL_FORMAT", new Boolean(owner.globalFormatBox.isSelected()));
	}
}
