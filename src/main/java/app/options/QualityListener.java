/*
 * Stores rendering hint 1 when the Quality button becomes selected. Its deselection is ignored,
 * leaving the newly chosen button's listener to write its own code.
 */
package app.options;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class QualityListener
implements ItemListener {

	final EnvironmentPanel owner;

	QualityListener(EnvironmentPanel owner) {
		this.owner = owner;
	}

	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			owner.setValue("KEY_INT_RENDERING_HINT_RENDERING",
					new Integer(1));
		}
	}
}
