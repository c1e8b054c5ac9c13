/*
 * Logs each change of the "navigable" property as old -> new and flushes the log; other properties
 * are ignored.
 */
package app.monitor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.util.Logger;

public class NavigableListener implements PropertyChangeListener {

	/**
	 * Private, so instances are created only inside this class.
	 */
	private NavigableListener() {
	}

	public void propertyChange(PropertyChangeEvent e) {
		String propertyName = e.getPropertyName();
		if ("navigable".equals(propertyName)) {
			boolean newValue = ((Boolean)e.getNewValue()).booleanValue();
			boolean oldValue = ((Boolean)e.getOldValue()).booleanValue();
			Logger.log(propertyName + ": " + oldValue + " -> " + newValue);
			Logger.flush();
		}
	}
}
