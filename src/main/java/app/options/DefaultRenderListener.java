/*
 * Stores rendering hint 0 when the Default radio button becomes selected. The deselection event of
 * the previous button is ignored, so each switch writes the key once.
 */
package app.options;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DefaultRenderListener
implements ItemListener {

	final EnvironmentPanel owner;

	DefaultRenderListener(EnvironmentPanel owner) {
		this.owner = owner;
	}

	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			owner.setValue("KEY_INT_RENDERING_HINT_RENDERING",
					new Integer(0));
		}
	}
}
