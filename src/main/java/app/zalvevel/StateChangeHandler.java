/*
 * Forwards each change event to the owning dialog's updateSignaturesEnabled, adding no handling of
 * its own.
 */
package app.zalvevel;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class StateChangeHandler implements ChangeListener {
	final ZalveVelDialog owner;

	StateChangeHandler(ZalveVelDialog owner) {
		this.owner = owner;
	}

	public void stateChanged(ChangeEvent event) {
		this.owner.updateSignaturesEnabled(event);
	}
}
