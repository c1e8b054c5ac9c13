/*
 * Records the open-last-project checkbox's state as a pending Boolean on the General page each
 * time it is toggled.
 */
package app.options;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class OpenLastProjectListener implements ItemListener {

	final GeneralOptionsPage owner;

	OpenLastProjectListener(GeneralOptionsPage general) {
		owner = general;
	}

	public void itemStateChanged(ItemEvent e) {
		owner.setValue("KEY_BOOLEAN_OPEN_LAST_PROJECT_ON_START_UP", new Boolean(
				owner.openLastProjectBox.isSelected()));
	}
}
