/*
 * Forwards each change event to the owning dialog's updateDetailPreview, adding no handling of its
 * own.
 */
package app.zalvevel;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ModelChangeListener implements ChangeListener {
	final ZalveVelDialog owner;

	ModelChangeListener(ZalveVelDialog owner) {
		this.owner = owner;
	}

	public void stateChanged(ChangeEvent event) {
		this.owner.updateDetailPreview(event);
	}
}
