/*
 * Listens on the owning pane and re-fires a rising Boolean property change as that pane's
 * READY_FOR_SELECT_ACTION event.
 */
package app.evneren;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ActiveFrameListener implements PropertyChangeListener {
	final ModelTreePane owner;

	ActiveFrameListener(ModelTreePane view) {
		owner = view;
	}

	public void propertyChange(PropertyChangeEvent pce) {
		Object ov = pce.getOldValue();
		Object nv = pce.getNewValue();

		if (ov instanceof Boolean && nv instanceof Boolean) {
			boolean ob = ((Boolean)ov).booleanValue();
			boolean nb = ((Boolean)nv).booleanValue();

			// Only a false-to-true change fires; a true-to-false or unchanged value does nothing.
			if (!ob && nb) {
				owner.firePropertyChange(ModelTreePane.READY_FOR_SELECT_ACTION, false, true);
			}
		}
	}
}
