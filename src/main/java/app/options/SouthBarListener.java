/*
 * Records the status bar checkbox's state as a pending Boolean under the south bar key of the View
 * page.
 */
package app.options;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SouthBarListener implements ItemListener {

	final ViewOptionsPage owner;

	SouthBarListener(ViewOptionsPage view) {
		owner = view;
	}

	public void itemStateChanged(ItemEvent e) {
		owner.setValue("KEY_BOOLEAN_SHOW_SOUTH_BAR", new Boolean(owner.southBarBox.isSelected()));
	}
}
