/*
 * Records the ruler checkbox's selected state as a pending Boolean on the View page each time it
 * is toggled.
 */
package app.options;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class RulerListener implements ItemListener {

	final ViewOptionsPage owner;

	RulerListener(ViewOptionsPage view) {
		owner = view;
	}

	public void itemStateChanged(ItemEvent e) {
		owner.setValue("KEY_BOOLEAN_SHOW_RULER", new Boolean(owner.rulerBox.isSelected()));
	}
}
