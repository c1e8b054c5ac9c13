/*
 * Forwards each change event to the owning dialog's updateInitialValuesEnabled, adding no handling
 * of its own.
 */
package app.zalvevel;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class InitChangeListener implements ChangeListener {
	final ZalveVelDialog owner;

	InitChangeListener(ZalveVelDialog owner) {
		this.owner = owner;
	}

	public void stateChanged(ChangeEvent event) {
		this.owner.updateInitialValuesEnabled(event);
	}
}
