/*
 * Reinitializes the owning dialog on every change event, passing the dialog itself to initialize.
 */
package app.zalvevel;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class DialogRefreshListener implements ChangeListener {
	final ZalveVelDialog owner;

	DialogRefreshListener(ZalveVelDialog owner) {
		this.owner = owner;
	}

	public void stateChanged(ChangeEvent event) {
		this.owner.initialize(this.owner);
	}
}
