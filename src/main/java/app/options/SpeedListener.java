/*
 * Stores rendering hint 2 when the Speed button becomes selected. Its deselection is ignored, so a
 * switch writes only the new button's code.
 */
package app.options;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SpeedListener
implements ItemListener {

	final EnvironmentPanel owner;

	SpeedListener(EnvironmentPanel owner) {
		this.owner = owner;
	}

	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			owner.setValue("KEY_INT_RENDERING_HINT_RENDERING",
					new Integer(2));
		}
	}
}
