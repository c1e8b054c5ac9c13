/*
 * Records the page bar checkbox's state as a pending Boolean under the north bar key of the View
 * page.
 */
package app.options;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class NorthBarListener implements ItemListener {

	final ViewOptionsPage owner;

	NorthBarListener(ViewOptionsPage view) {
		owner = view;
	}

	public void itemStateChanged(ItemEvent e) {
		owner.setValue("KEY_BOOLEAN_SHOW_NORTH_BAR", new Boolean(owner.northBarBox.isSelected()));
	}
}
