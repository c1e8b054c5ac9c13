/*
 * Records the working area checkbox's state as a pending Boolean on the View page each time it is
 * toggled.
 */
package app.options;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class WorkingAreaListener implements ItemListener {

	final ViewOptionsPage owner;

	WorkingAreaListener(ViewOptionsPage view) {
		owner = view;
	}

	public void itemStateChanged(ItemEvent e) {
		owner.setValue("KEY_BOOLEAN_SHOW_WORKING_AREA", new Boolean(owner.workingAreaBox.isSelected()));
	}
}
